/*
 * Used-center list request; listPerPage and pageNo are ints, unlike most paged requests.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class UseCenterListParamObject extends CommonParamterObject {
    public int listPerPage;
    public int pageNo;
}
