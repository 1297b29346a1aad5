/*
 * Logs each lifecycle callback of a support-library fragment through Logger under the tag
 * "BaseFragment", then passes the call unchanged to the framework's own implementation. Fragments
 * that extend it, such as the moment list tab, get a trace of their attach, create, view, start,
 * resume and teardown steps without any change in behavior.
 */
package com.selmelin.note.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelin.log.Logger;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The entry is written before super runs, so it still appears if the framework call
        // throws. Appending this adds the fragment's toString, so separate instances can be told
        // apart in the log.
        Logger.info("BaseFragment", "onCreate " + this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("BaseFragment", "onCreateView " + this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.info("BaseFragment", "onViewCreated " + this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Logger.info("BaseFragment", "onDestroyView " + this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        Logger.info("BaseFragment", "onStart " + this);
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger.info("BaseFragment", "onResume " + this);
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger.info("BaseFragment", "onPause " + this);
        super.onPause();
    }

    @Override
    public void onStop() {
        Logger.info("BaseFragment", "onStop " + this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Logger.info("BaseFragment", "onDestroy " + this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Logger.info("BaseFragment", "onDetach " + this);
        super.onDetach();
    }

    /**
     * Declared last, but the framework calls it before onCreate, so the log order follows the real
     * lifecycle and not the order of methods here.
     */
    @Override
    public void onAttach(Context context) {
        Logger.info("BaseFragment", "onAttach " + this);
        super.onAttach(context);
    }

}
