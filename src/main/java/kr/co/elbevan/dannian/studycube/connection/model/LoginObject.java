/*
 * Login reply that adds at_fix and at_mod, the same field names LoginParamObject sends.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class LoginObject extends CommonDataObject {
    public String at_fix;
    public String at_mod;
}
