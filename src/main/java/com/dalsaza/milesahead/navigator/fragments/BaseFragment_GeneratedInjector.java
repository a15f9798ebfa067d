/*
 * Declares the component method that performs field injection into a BaseFragment.
 */
package com.dalsaza.milesahead.navigator.fragments;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
