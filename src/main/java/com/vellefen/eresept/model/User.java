/*
 * The signed-in user from UserParser; uid is never null from that parser, while a missing first or
 * last name is an empty string.
 */
package com.vellefen.eresept.model;

/**
 * The signed-in user.
 */
public class User {

    private String uid;
    private String firstName;
    private String lastName;

    public User(final String uid, final String firstName, final String lastName) {
        this.uid = uid;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getUid() {
        return uid;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
