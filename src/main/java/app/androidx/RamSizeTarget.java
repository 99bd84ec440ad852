package app.androidx;

/**
 * A view part that shows a memory size in KB; "ramSize" is the property animators drive.
 */
public interface RamSizeTarget {
    void setRamSize(Long ramSize);
}
