/*
 * Message list request with listPerPage and pageNo as strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class MessageListParamObject extends CommonParamterObject {
    public String listPerPage;
    public String pageNo;
}
