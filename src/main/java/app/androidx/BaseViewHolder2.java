/*
 * Wraps one View and gives typed lookups of its children by id, plus forwarding of visibility and
 * enabled state to the wrapped view. The no-argument constructor leaves the view null, so setView
 * must run before any other method, or those methods throw NullPointerException.
 */
package app.androidx;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseViewHolder2 {
    private View view;

    public BaseViewHolder2(){}

    public BaseViewHolder2(View view) {
        setView(view);
    }

    public final void setView(View view) {
        this.view = view;
    }

    public final View getView() {
        return view;
    }

    public final View findView(int id) {
        return view.findViewById(id);
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public int getVisibility() {
        return view.getVisibility();
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    /**
     * Casts the lookup result, so a child of another type throws ClassCastException, while an id
     * that is not found gives null, which casts without error.
     */
    public TextView findTextView(int id) {
        return (TextView) findView(id);
    }

    public ImageView findImageView(int id) {
        return (ImageView) findView(id);
    }

    public Button findButton(int id) {
        return (Button) findView(id);
    }

    public CheckBox findCheckBox(int id) {
        return (CheckBox) findView(id);
    }

    public EditText findEditText(int id) {
        return (EditText) findView(id);
    }

}
