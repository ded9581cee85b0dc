/*
 * ViewModel that owns an ElementList and empties it when cleared; the class shares one static
 * ViewModelFactory.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import collection.ElementList;

public class StoreViewModel extends ViewModel {
    public final ElementList store = new ElementList();
    public static final ViewModelFactory FACTORY = new ViewModelFactory(0);

    @Override
    public final void onCleared() {
        ElementList elementList = this.store;
        int length = elementList.size;
        Object[] objArr = elementList.elements;
        // Nulls the occupied slots so the array stops referencing elements, then resets size to 0;
        // the array itself stays allocated.
        for (int i = 0; i < length; i++) {
            objArr[i] = null;
        }
        elementList.size = 0;
    }
}
