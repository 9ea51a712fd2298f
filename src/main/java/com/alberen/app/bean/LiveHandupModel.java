/*
 * Holds an op and do_type string pair.
 */
package com.alberen.app.bean;

public class LiveHandupModel extends BaseModel {
    public String op;
    public String do_type;
    /**
     * No separator appears between the fields, e.g. op "a" and do_type "b" print
     * LiveHandupModel{op='a'do_type='b'}.
     */
    @Override
    public String toString() {
        return "LiveHandupModel{" +
                "op='" + op + '\'' +
                "do_type='" + do_type +'\''+
                '}';
    }
}
