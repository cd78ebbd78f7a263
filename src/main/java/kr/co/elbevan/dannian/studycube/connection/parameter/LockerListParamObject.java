/*
 * Locker list request bounded by use_date and use_end_date, with locker_time and od_seat_type_uid,
 * all strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class LockerListParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String use_date;
    public String use_end_date;
    public String locker_time;
    public String od_seat_type_uid;
}
