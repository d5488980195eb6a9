package com.zalrevex.miwitracker.model;

/**
 * Reply to the device check; the fields decide the next steps of the binding flow.
 */
public class CheckDeviceResultModel extends BaseModel {


  /**
   * State : -1
   * Message : str
   * DeviceId : 0
   * Model : 0
   * ModelName : str
   * SN : str
   * DeviceType : -1
   * NeedPhone : true
   *
   */

  public int State;
  public String Message;
  public int DeviceId;
  public int Model;
  public String ModelName;
  public String SN;
  public int DeviceType;
  /**
   * If true, the binding flow must ask for a phone number.
   */
  public boolean NeedPhone;
  public int ShowRelation;
}
