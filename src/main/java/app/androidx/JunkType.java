/*
 * An enum of three junk categories, each with a done flag that starts false and is shared by every
 * user of that constant.
 */
package app.androidx;

public enum JunkType {
    RESIDUE, APP_CACHE, AD;

    private boolean done;

    JunkType() {
        this.done = false;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean isDone) {
        this.done = isDone;
    }

    /**
     * 表示所有的都已完成
     */
    public static boolean allDone() {
        // ANDs the flags of every constant, so the result is true only after all three are done;
        // with RESIDUE and AD done but APP_CACHE not, it returns false.
        boolean flag = true;
        for (JunkType junkType : JunkType.values()) {
            flag &= junkType.isDone();
        }
        return flag;
    }

    public boolean isResidue() {
        return this.equals(JunkType.RESIDUE);
    }

    public boolean isAd() {
        return this.equals(JunkType.AD);
    }

    public boolean isAppCache() {
        return this.equals(JunkType.APP_CACHE);
    }
}
