/*
 * An image view that shows one of three selection states for a group, each state drawn with an
 * image resource registered through setStateResources.
 */
package com.alterel.booster.clean.scan.app;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class GroupSelectBox extends AppCompatImageView {

    private SelectState state = SelectState.NONE_SELECTED;

    public enum SelectState {
        NONE_SELECTED,
        MULT_SELECTED,
        ALL_SELECTED;

        /**
         * The resource lives on the enum constant, so every GroupSelectBox shares it: the last
         * setStateResources call applies to all of them, and it stays 0 until one is made.
         */
        private int resId;

        void setImageRes(int resId) {
            this.resId = resId;
        }
        int getImageRes() {
            return resId;
        }
    }

    public GroupSelectBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateResources(int noneRes, int multRes, int allRes) {
        SelectState.NONE_SELECTED.setImageRes(noneRes);
        SelectState.MULT_SELECTED.setImageRes(multRes);
        SelectState.ALL_SELECTED.setImageRes(allRes);
    }

    public void setState(SelectState state) {
        this.state = state;
        this.setImageResource(state.getImageRes());
    }

    public SelectState getState() {
        return state;
    }
}
