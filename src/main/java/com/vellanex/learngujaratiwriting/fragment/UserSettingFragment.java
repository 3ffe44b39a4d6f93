package com.vellanex.learngujaratiwriting.fragment;

import android.app.Fragment;

public class UserSettingFragment extends Fragment {

}
