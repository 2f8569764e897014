/*
 * Holds a selectable time option by name and a selected flag.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 充值模块下的时间选择model
 */
public class TimingModel extends BaseModel{
    public String name;
    public boolean if_choice;//判断是否选中

    @Override
    public String toString() {
        // Renders both fields; a name of "1" that is selected prints TimingModel{name='1',
        // if_choice=true}.
        return "TimingModel{" +
                "name='" + name + '\'' +
                ", if_choice=" + if_choice +
                '}';
    }
}
