/*
 * Holds one selectable report reason: a numeric id, its text and a selected flag, all set through
 * the constructor and changeable later through plain setters.
 */
package com.valvarex.rentroompro.model;

public class ReportReason {
  /**
   * The isSelected argument fills the isReportSelected flag, and setting it affects no other
   * instance.
   */
  public ReportReason(long id, boolean isSelected, String reportReason) {
    this.id = id;
    this.isReportSelected = isSelected;
    this.reportReason = reportReason;
  }
  private long id;
  private boolean isReportSelected;
  private String reportReason;
  public long getId() {
    return id;
  }
  public void setId(long id) {
    this.id = id;
  }
  public boolean isReportSelected() {
    return isReportSelected;
  }
  public void setReportSelected(boolean reportSelected) {
    isReportSelected = reportSelected;
  }
  public String getReportReason() {
    return reportReason;
  }
  public void setReportReason(String reportReason) {
    this.reportReason = reportReason;
  }
}
