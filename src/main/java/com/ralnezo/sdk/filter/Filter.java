package com.ralnezo.sdk.filter;

import com.ralnezo.sdk.model.Advertisement;

import java.util.List;

/**
 * A host's own rule for the ad list (Gad.getAdListFragment): gets a copy of the list and returns the ads to keep.
 */
public interface Filter {
    List<Advertisement> filter(List<Advertisement> advertisements);
}
