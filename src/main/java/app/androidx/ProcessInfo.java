/*
 * Mutable holder for one process's uid, pid, parent pid, name, arguments, state and three scores,
 * read and written only through plain getters and setters. Every field starts at a sentinel value,
 * so a reader can tell a field that was never set from real data.
 */
package app.androidx;

public final class ProcessInfo {

  private int uid = -1;

  private String name = "";

  private int pid = -1;

  private int parentPid = -1;

  /**
   * Stays null until setArgs runs; getArgs hands back the same array reference it was given.
   */
  private String[] args = null;

  /**
   * -99 marks a score that was never set, for this field and the two below.
   */
  private int oomScore = -99;

  private int cpuScore = -99;

  private int memoryScore = -99;

  private String state = "";

  public int getUid() {
    return uid;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getPid() {
    return pid;
  }

  public void setPid(int pid) {
    this.pid = pid;
  }

  public int getParentPid() {
    return parentPid;
  }

  public void setParentPid(int parentPid) {
    this.parentPid = parentPid;
  }

  public String[] getArgs() {
    return args;
  }

  public void setArgs(String[] args) {
    this.args = args;
  }

  public int getOomScore() {
    return oomScore;
  }

  public void setOomScore(int oomScore) {
    this.oomScore = oomScore;
  }

  public int getCpuScore() {
    return cpuScore;
  }

  public void setCpuScore(int cpuScore) {
    this.cpuScore = cpuScore;
  }

  public int getMemoryScore() {
    return memoryScore;
  }

  public void setMemoryScore(int memoryScore) {
    this.memoryScore = memoryScore;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

}
