package com.mitefen.adbrowser.common;

/**
 * Fragment 와 Activity 자신의 상호작용 처리를 위한 interface
 */
public interface OnFragmentInteractionListener {
    /**
     * onFragmentInteraction
     * @param action
     * @param obj
     */
    public void onFragmentInteraction(int action, Object obj);

    /**
     * onFragmentAttached
     * @param tag
     */
    public void onFragmentAttached(String tag);
}
