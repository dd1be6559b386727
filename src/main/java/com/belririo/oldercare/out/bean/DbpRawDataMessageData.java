/*
 * Holds a DbpRawDataMessage together with an int side value. The message field is declared first,
 * but the constructor takes side first, and setters can later replace either field unchecked.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.ble.DbpRawDataMessage;

public class DbpRawDataMessageData {
    private DbpRawDataMessage dbpRawDataMessage;
    private int side;
    public DbpRawDataMessageData(int side,DbpRawDataMessage dbpRawDataMessage){
        this.side = side;
        this.dbpRawDataMessage = dbpRawDataMessage;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public DbpRawDataMessage getDbpRawDataMessage() {
        return dbpRawDataMessage;
    }

    public void setDbpRawDataMessage(DbpRawDataMessage dbpRawDataMessage) {
        this.dbpRawDataMessage = dbpRawDataMessage;
    }
}
