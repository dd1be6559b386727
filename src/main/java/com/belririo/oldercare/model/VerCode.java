/*
 * Carries a token string together with an integer id.
 */
package com.belririo.oldercare.model;

public class VerCode {
    public String token;
    public int id;
}
