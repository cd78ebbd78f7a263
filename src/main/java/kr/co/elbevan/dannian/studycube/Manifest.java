/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package kr.co.elbevan.dannian.studycube;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "elbevan.sampledev.onthedesk_comm.permission.C2D_MESSAGE";
  }
}
