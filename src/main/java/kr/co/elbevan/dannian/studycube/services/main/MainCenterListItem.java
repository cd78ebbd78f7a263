/*
 * Plain holder for one row of the main center list. The constructor fills it once; setters later
 * update the address position, the distance text and the used marker. MainCenterListAdapter reads
 * the name, address, used marker and distance when binding. The search sentinel is an instance
 * whose name is nosearchcenter.
 */
package kr.co.elbevan.dannian.studycube.services.main;

/**
 * 메인 화면 센터 목록의 한 줄.
 * centerAddrPos holds "lat|long"; centerpos holds the distance in metres as text once the
 * nearest-first sort has run (empty or null otherwise); centerUsed is "used" for a center the
 * member uses.
 * The constructor takes the server item's fields in order; only those the main screen reads are kept.
 */
public class MainCenterListItem {
    private String centerUid;
    private String centerName;
    private String centerType;
    private String centerPhone;
    private String centerAddr;
    private String centerAddrPos;
    private String centerpos;
    /**
     * The constructor never sets this, so it stays null, and the adapter hides its marker, until
     * setCenterUsed is called.
     */
    private String centerUsed;

    public MainCenterListItem(String centerUid, String centerName, String centerType, String centerPhone,
                              String centerHp, String centerSi, String centerAddr, String centerAddrDetail,
                              String statusCd, String centerIntro, String centerIntroHtmlYn, String centerImg2,
                              String centerposServer, String centerAddrPos, String centerpos) {
        // Argument order matters. The fifteen parameters are all Strings, so swapping two of them,
        // such as centerAddrPos and centerpos, still compiles but stores the wrong value.
        this.centerUid = centerUid;
        this.centerName = centerName;
        this.centerType = centerType;
        this.centerPhone = centerPhone;
        this.centerAddr = centerAddr;
        this.centerAddrPos = centerAddrPos;
        this.centerpos = centerpos;
    }

    public String getCenterUid() {
        return centerUid;
    }

    public String getCenterType() {
        return centerType;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getCenterPhone() {
        return centerPhone;
    }

    public String getcenterAddrPos() {
        return centerAddrPos;
    }

    public void setcenterAddrPos(String centerAddrPos) {
        this.centerAddrPos = centerAddrPos;
    }

    /**
     * Returns centerAddr. The detail address passed to the constructor is not kept.
     */
    public String getCenterAddr2() {
        return centerAddr;
    }

    public String getCenterpos() {
        return centerpos;
    }

    /**
     * The adapter parses this with Double.parseDouble on every bind, so it should be empty, null,
     * a decimal number or Infinity.
     */
    public void setCenterpos(String centerpos) {
        this.centerpos = centerpos;
    }

    public String getCenterUsed() {
        return centerUsed;
    }

    public void setCenterUsed(String centerUsed) {
        this.centerUsed = centerUsed;
    }
}
