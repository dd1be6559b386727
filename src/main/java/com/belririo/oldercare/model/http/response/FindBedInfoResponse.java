/*
 * Response describing one mattress device: set and real bed types, control box versions, IP
 * address, custom name and bind state.
 */
package com.belririo.oldercare.model.http.response;

public class FindBedInfoResponse {
    public String device_id;//"床垫ID"
    public String bed_type;//"床垫类型描述"
    /**
     * Type ids arrive as strings here, while ModifyBedTypeRequest sends bed_type_id as an int.
     */
    public String bed_type_id;//"床垫类型id，列表请求",
    public String real_bed_type;//"床垫真实类型描述",
    public String real_bed_type_id;//"床垫真实类型id，列表请求"
    public String software_version;//"控制盒-软件版本号"
    public String hardware_version;//"控制盒-硬件版本号"
    public String ip_address;//"IP地址"
    public String custom_name;//"床垫自定义名称"
    public int bind_flag;//"需要用户绑定的值，取1和-1，其中：1-已绑定，-1-未绑定"
    /**
     * Boolean flag that ModifyBedNickResponse, otherwise field-for-field alike, does not have.
     */
    public boolean select_status;
}
