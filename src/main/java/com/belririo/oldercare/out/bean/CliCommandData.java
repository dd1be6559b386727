/*
 * Pairs a CliCommand with an int side value; the constructor sets both, and the setters replace
 * either one, with no check on the side or on a null command.
 */
package com.belririo.oldercare.out.bean;

import com.belririo.oldercare.model.ble.CliCommand;

public class CliCommandData {
    private int side;
    private CliCommand cliCommand;
    public CliCommandData(int side,CliCommand cliCommand){
        this.side = side;
        this.cliCommand = cliCommand;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public CliCommand getCliCommand() {
        return cliCommand;
    }

    public void setCliCommand(CliCommand cliCommand) {
        this.cliCommand = cliCommand;
    }
}
