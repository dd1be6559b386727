/*
 * Groups a bind record with two BedType entries, bed_type and real_bed_type.
 */
package com.belririo.oldercare.model.bed;

import com.belririo.oldercare.model.BindInfo;

public class SelectInfo {
    public BindInfo bed_info;
    public BedType bed_type;
    public BedType real_bed_type;
}
