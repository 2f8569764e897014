/*
 * Holds a process-wide copy of the area tree in three static lists whose indexes line up:
 * provinces, each province's cities, and each city's child areas. downLoadCity runs the fetch on
 * the RunnableUtils executor; the success callback rebuilds all three lists and sets the complete
 * flag, while the failure callback clears it. isComplete reports the flag as the callbacks last
 * left it.
 */
package com.torrato.zhi_dao.utils;

import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AreaModel;

import com.torrato.zhi_dao.utils.RunnableUtils;

import java.util.ArrayList;

public class CityHelper {


    public static ArrayList<AreaModel> areaModels = new ArrayList<>();
    /**
     * areaCityList.get(i) is the city list of province i in areaModels.
     */
    public static ArrayList<ArrayList<AreaModel>> areaCityList = new ArrayList<>();
    /**
     * areaCountryList.get(i).get(j) is the child list of city j in province i.
     */
    public static ArrayList<ArrayList<ArrayList<AreaModel>>> areaCountryList = new ArrayList<>();

    private boolean isComplete = false;
    private static CityHelper citySingle;

    private CityHelper() {

    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static CityHelper getInstance() {
        if (citySingle == null) {
            citySingle = new CityHelper();
        }
        return citySingle;
    }

    public void downLoadCity() {
        RunnableUtils.runWithExecutor(new Runnable() {
            @Override
            public void run() {
                getCityData();
            }
        });
    }

    private void getCityData() {
        AreaModel areaModel = new AreaModel();
        areaModel.all_area_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object data) {
                if (data != null) {
                    // Unchecked cast: the callback data is expected to be a list of AreaModel.
                    ArrayList<AreaModel> models = (ArrayList<AreaModel>) data;
                    areaModels.clear();
                    areaModels.addAll(models);//添加顶级模型 省份

                    areaCityList.clear();
                    areaCountryList.clear();
                    for (int i = 0; i < areaModels.size(); i++) {
                        // This first pass may add null entries for provinces without children; the
                        // loop below replaces them.
                        areaCityList.add(areaModels.get(i).children);//添加二级模型     市级
                    }
                    for (int i = 0; i < areaModels.size(); i++) {
                        AreaModel areaModel1 = areaModels.get(i);//省级
                        ArrayList<AreaModel> areaModels1 = areaModel1.children;//市级集合
                        // A province with no children gets an empty list, so indexes stay aligned
                        // with the province list.
                        if (areaModels1 == null) {
                            areaModels1 = new ArrayList<>();
                            areaCityList.set(i, areaModels1);
                        }
                        ArrayList<ArrayList<AreaModel>> temp2 = new ArrayList<>();//存放三级模型
                        for (int j = 0; j < areaModels1.size(); j++) {
                            AreaModel areaModel2 = areaModels1.get(j);//市级模型
                            ArrayList<AreaModel> areaModels2 = areaModel2.children;//获取市级下子模型
                            // A city with no children also gets an empty list, so each province's
                            // entry holds one list per city.
                            if (areaModels2 == null) {
                                areaModels2 = new ArrayList<>();
                            }
                            temp2.add(areaModels2);
                        }
                        areaCountryList.add(temp2);
                    }
                }
                // Set even when data is null, in which case the lists keep their previous
                // contents.
                isComplete = true;
            }

            @Override
            public void failed(ResultsModel result) {
                isComplete = false;
            }
        });
    }

    public boolean isComplete() {
        return isComplete;
    }
}
