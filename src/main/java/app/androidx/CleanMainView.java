/*
 * Declares the callbacks CleanMainFragment implements for the clean screen: list expansion and
 * refresh, button progress, clean start, stop and finish, header size and unit text, and the
 * auto-clean mode.
 */
package app.androidx;

public interface CleanMainView {
    public void expandGroup(int position);

    public void setProgress(float i);

    public void notifyAdapterChanged();

    public void onCleanStopped();

    public void onCleanStart();

    public void onCleanFinish();

    public void onDetailsHidden();

    public String getSizeText();

    public String getUnitText();

    public int getAutoCleanMode();
}
