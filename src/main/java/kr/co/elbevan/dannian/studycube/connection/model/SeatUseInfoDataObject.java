/*
 * Usage list reply; the remaining minutes and state codes for both seat and locker are strings.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

import java.io.Serializable;
import java.util.List;

public class SeatUseInfoDataObject extends CommonDataObject {
    public List<SeatUseInfoItemDataObject> result_list;

    /**
     * Serializable, so an item can travel in an Intent extra; all of its fields are Strings and
     * serialize as they are.
     */
    public static class SeatUseInfoItemDataObject implements Serializable {
        public String uid;
        public String od_center_uid;
        public String centerName;
        public String seatName;
        public String lockerName;
        public String seatUseRemainMin;
        public String seatUseCd;
        public String lockerUseRemainMin;
        public String lockerUseCd;
    }
}
