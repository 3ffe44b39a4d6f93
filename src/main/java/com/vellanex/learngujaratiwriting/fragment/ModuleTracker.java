/*
 * Keeps lesson completion flags in the private SharedPreferences file "GLB_sharedPreferences" and
 * turns them into percentages. Each key joins a prefix, Global.Appid and module, chapter and task
 * indices with no separator. The kind of module is chosen from the task title of its
 * Global.xmlArray entry: "alphabets" or "numbers", "vocabulary", or any other. clearProgress and
 * resetProgress write false flags, while callForModulePercent reads them, stores a percentage per
 * module under the current user key and returns the overall percentage. The constructor needs a
 * Context whose application context is App.
 */
package com.vellanex.learngujaratiwriting.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.vellanex.learngujaratiwriting.App;
import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.communicator.ModuleCommunicator;

public class ModuleTracker {

    Context context;
    ModuleCommunicator module_communicator;
    SharedPreferences sharedPreferences;
    /**
     * One editor is shared by all methods; each put is followed by commit, which writes
     * synchronously and whose result is ignored.
     */
    SharedPreferences.Editor editor;
    App app_class_global;
    int donecount;
    int dividedby;
    String userKey;

    public ModuleTracker(Context activity) {
        this.context = activity;
        sharedPreferences = context.getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        app_class_global = (App) context.getApplicationContext();
        // Read once here, so a later change to "user_key" is not seen by this instance.
        userKey = sharedPreferences.getString("user_key", "");
    }

    public void clearProgress() {

        for (int k = 0; k < Global.xmlArray.size(); k++) {
            if (Global.xmlArray.get(k).getTaskTitle().equalsIgnoreCase("alphabets") ||
                    Global.xmlArray.get(k).getTaskTitle().equalsIgnoreCase("numbers")) {
                // Alphabets and numbers have three flags per module, keyed by module index then
                // flag index 0 to 2, with no chapter index.
                for (int l = 0; l < 3; l++) {
                    editor.putBoolean("halfinnerdone" + Global.Appid + k + l, false);
                    editor.commit();
                }
                editor.putBoolean("allhalfouterdone" + Global.Appid + k, false);
                editor.commit();
            } else if (Global.xmlArray.get(k).getTaskTitle().equalsIgnoreCase("vocabulary")) {
                // Vocabulary has two flags per chapter plus one per-chapter all-done flag.
                for (int i = 0; i < Global.xmlArray.get(k).getChepterlist().size(); i++) {
                    for (int l = 0; l < 2; l++) {
                        editor.putBoolean("halfinnerdone" + Global.Appid + k + i + l, false);
                        editor.commit();
                    }
                    editor.putBoolean("allhalfinnerdone" + Global.Appid + k + i, false);
                    editor.commit();
                }
                editor.putBoolean("allhalfouterdone" + Global.Appid + k, false);
                editor.commit();
            } else {
                // Other modules have three flags per chapter, keyed by module, chapter and flag
                // index.
                for (int l = 0; l < Global.xmlArray.get(k).getChepterlist().size(); l++) {
                    // The count key has only the module index, so each chapter pass writes 3 to
                    // the same key.
                    editor.putInt("halfinnercount" + Global.Appid + k, 3);
                    donecount = 0;
                    for (int j = 0; j < 3; j++) {
                        editor.putBoolean("halfinnerdone" + Global.Appid + k + l + j, false);
                        editor.commit();
                    }
                    editor.putBoolean("allhalfinnerdone" + Global.Appid + k + l, false);
                    editor.commit();
                }
                editor.putBoolean("allhalfouterdone" + Global.Appid + k, false);
                editor.commit();
            }
        }

    }

    /**
     * Stores a done percentage per module under "moduledonepercent_" + module index + "_" +
     * userKey and returns the done percentage of all modules' tasks. Global.xmlArray must hold at
     * least getCategoriesSize() entries.
     */
    public float callForModulePercent() {

        int countdone = 0;
        int alldone = 0;
        int alltasks = 0;

        // Loops to getCategoriesSize rather than Global.xmlArray.size, which is why the list must
        // be at least that long.
        for (int j = 0; j < app_class_global.getCategoriesSize(); j++) {
            // The counts run per module, across its chapters.
            countdone = 0;
            int moduletasks = 0;
            if (Global.xmlArray.get(j).getTaskTitle().equalsIgnoreCase("alphabets") ||
                    Global.xmlArray.get(j).getTaskTitle().equalsIgnoreCase("numbers")) {
                for (int l = 0; l < Global.xmlArray.get(j).getChepterlist().size(); l++) {

                    // Tasks are summed over every chapter, but the key below has no chapter index.
                    // With two chapters of 3 tasks and flags 0 and 1 true, the keys are read
                    // twice, giving countdone 4 of moduletasks 6.
                    int sublength = Global.xmlArray.get(j).getChepterlist().get(l)
                            .getTasklist().size();
                    moduletasks += sublength;
                    Log.d(" sublength is", " " + sublength);
                    for (int k = 0; k < sublength; k++) {

                        Boolean done = sharedPreferences.getBoolean("halfinnerdone"
                                + Global.Appid + j + k, false);

                        Log.d(" before countdone ", " " + countdone);

                        Log.d(" alphabet k=" + k, "  " + done);

                        if (done) {
                            countdone++;
                            Log.d("countdone ", " " + countdone);
                        }

                    }

                }
            } else {
                for (int l = 0; l < Global.xmlArray.get(j).getChepterlist().size(); l++) {

                    int sublength = Global.xmlArray.get(j).getChepterlist().get(l)
                            .getTasklist().size();

                    moduletasks += sublength;
                    Log.d(" sublength is" + Global.xmlArray.get(j).getTaskTitle(), " " + sublength);
                    for (int k = 0; k < sublength; k++) {


                        Log.d(" before countdone ", " " + countdone);


                        // The key has module, chapter and task index. Module 2, chapter 1, task 0
                        // reads "halfinnerdone" + Appid + "210".
                        if (sharedPreferences.getBoolean("halfinnerdone"
                                + Global.Appid + j + l + k, false)) {
                            countdone++;
                            Log.d("countdone ", " " + countdone);
                        }

                    }
                }

            }
            // Done tasks over the module's tasks, in float: 2 of 3 done gives 66.67
            float modulepercent = (countdone * 100f) / moduletasks;
            Log.d("countdone ", " " + countdone + "  " + "module percent   "
                    + modulepercent);

            // The key includes userKey, so each user key keeps its own module percentage. A module
            // with no tasks divides 0 by 0 in float and stores NaN.
            editor.putFloat("moduledonepercent_" + j + "_" + userKey, modulepercent);
            editor.commit();
            alldone += countdone;
            alltasks += moduletasks;
        }

        // Weights every task equally rather than averaging module percentages. For example, 5 done
        // of 20 gives 25.0, and with no tasks at all the result is NaN.
        return (alldone * 100f) / alltasks;
    }

    /**
     * Sets every completion flag back to false, key for key the same as clearProgress.
     */
    public void resetProgress() {
        for (int k = 0; k < Global.xmlArray.size(); k++) {

            if (Global.xmlArray.get(k).getTaskTitle().equalsIgnoreCase("alphabets") ||
                    Global.xmlArray.get(k).getTaskTitle().equalsIgnoreCase("numbers")) {
                for (int l = 0; l < 3; l++) {
                    editor.putBoolean("halfinnerdone" + Global.Appid + k + l, false);
                    editor.commit();
                }
                editor.putBoolean("allhalfouterdone" + Global.Appid + k, false);
                editor.commit();
            } else if (Global.xmlArray.get(k).getTaskTitle().equalsIgnoreCase("vocabulary")) {
                for (int i = 0; i < Global.xmlArray.get(k).getChepterlist().size(); i++) {
                    for (int l = 0; l < 2; l++) {
                        editor.putBoolean("halfinnerdone" + Global.Appid + k + i + l, false);
                        editor.commit();
                    }
                    editor.putBoolean("allhalfinnerdone" + Global.Appid + k + i, false);
                    editor.commit();
                }
                editor.putBoolean("allhalfouterdone" + Global.Appid + k, false);
                editor.commit();
            } else {
                for (int l = 0; l < Global.xmlArray.get(k).getChepterlist().size(); l++) {
                    editor.putInt("halfinnercount" + Global.Appid + k, 3);
                    donecount = 0;
                    for (int j = 0; j < 3; j++) {
                        editor.putBoolean("halfinnerdone" + Global.Appid + k + l + j, false);
                        editor.commit();
                    }
                    editor.putBoolean("allhalfinnerdone" + Global.Appid + k + l, false);
                    editor.commit();
                }
                editor.putBoolean("allhalfouterdone" + Global.Appid + k, false);
                editor.commit();
            }
        }
    }

    public void calculateWriterPercentage() {
        for (int j = 0; j < app_class_global.getCategoriesSize(); j++) {

        }
    }
}
