package com.vellanex.learngujaratiwriting.fragment;

import android.app.Fragment;

public class AlphabetDescrip_FragmentSlab extends Fragment {

}
