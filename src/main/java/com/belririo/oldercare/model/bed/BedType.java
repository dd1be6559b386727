package com.belririo.oldercare.model.bed;

public class BedType {

    /**
     * id : 2
     * bed_type : ZMA2-1
     * up_speed : 5
     * down_speed : 3
     * hold_duration : 500
     * lift_time : 300
     */

    public int id;
    /**
     * A model name string like the sample ZMA2-1, separate from the int id.
     */
    public String bed_type;
    public int up_speed;
    public int down_speed;
    public int hold_duration;
    public int lift_time;
}
