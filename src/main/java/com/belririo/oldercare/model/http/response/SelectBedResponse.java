/*
 * Response for a bed selection, bundling the bed info with two BedType objects: the set type and
 * the real type.
 */
package com.belririo.oldercare.model.http.response;

import com.belririo.oldercare.model.BedInfo;
import com.belririo.oldercare.model.bed.BedType;

public class SelectBedResponse {
    public BedInfo bed_info;
    public BedType bed_type;
    public BedType real_bed_type;
}
