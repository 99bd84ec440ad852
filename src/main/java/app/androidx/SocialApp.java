/*
 * An enum of three social apps, each with a shared done flag that starts false and is shown by
 * toString.
 */
package app.androidx;

public enum SocialApp {
    WHATSAPP, FACEBOOK, TWITTER;

    private boolean done;

    SocialApp() {
        this.done = false;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean isDone) {
        this.done = isDone;
    }

    @Override
    public String toString() {
        return super.toString() + " : mIsDone=" + done + "}";
    }
}
