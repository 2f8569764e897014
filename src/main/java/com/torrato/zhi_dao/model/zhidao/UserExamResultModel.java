/*
 * Holds one per-subject exam result row with public id fields and an int is_correct; choose starts
 * as an empty string rather than null.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class UserExamResultModel extends BaseModel {

  public  int id=0;
  public int user_exam_id=0;
  public int user_id=0;
  public int exam_id=0;
  public int subject_id=0;
  public int is_correct=0;
  public String choose="";
}
