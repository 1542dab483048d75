package com.nightonke.boommenu.BoomButtons;

/**
 * Stand-in for the BoomMenu library's OnBMClickListener (not served): told which boom button was
 * tapped.
 */
public interface OnBMClickListener {

    /**
     * index is the button's place in the order of BoomMenuButton.addBuilder calls.
     */
    void onBoomButtonClick(int index);
}
