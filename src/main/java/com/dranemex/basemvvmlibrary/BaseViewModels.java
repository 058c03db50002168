package com.dranemex.basemvvmlibrary;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Makes the view model of a page from the type arguments the page gives its base class. */
final class BaseViewModels {
    private BaseViewModels() {
    }

    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM create(ViewModelStoreOwner owner, Class<?> page, Class<?> base) {
        Class<?> type = page;
        while (type.getSuperclass() != base) {
            type = type.getSuperclass();
        }
        Type generic = type.getGenericSuperclass();
        Type argument = generic instanceof ParameterizedType
                ? ((ParameterizedType) generic).getActualTypeArguments()[1] : BaseViewModel.class;
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        Class<VM> modelClass = (Class<VM>) (argument instanceof Class ? argument : BaseViewModel.class);
        return new ViewModelProvider(owner).get(modelClass);
    }
}
