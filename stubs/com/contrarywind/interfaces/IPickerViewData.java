// Stand-in for Android-PickerView 4.1 IPickerViewData: an option that gives the text a picker shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
