/*
 * Fields that every request carries; subclasses extend this class raw and add their own fields
 * after these seven.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

/**
 * 모든 API 요청에 공통으로 들어가는 값. ConnectionService.CreateCommonParameter가 채운다.
 */
public class CommonParamterObject<T> {
    public String timeStamp;
    public String at;
    public String pUid;
    public String mUid;
    public String from;
    public String ver;
    public String type;
}
