package com.dranemex.basemvvmlibrary;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** Makes the view model of a page from the type arguments the page gives its base class. */
final class BaseViewModels {
    private BaseViewModels() {
    }

    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> VM create(ViewModelStoreOwner owner, Class<?> page, Class<?> base) {
        // The nearest base class given a view model type (a page may extend a base of the base).
        Type argument = BaseViewModel.class;
        for (Class<?> type = page; type != base; type = type.getSuperclass()) {
            Type generic = type.getGenericSuperclass();
            if (generic instanceof ParameterizedType
                    && !(((ParameterizedType) generic).getActualTypeArguments()[1] instanceof TypeVariable)) {
                argument = ((ParameterizedType) generic).getActualTypeArguments()[1];
                break;
            }
        }
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        Class<VM> modelClass = (Class<VM>) (argument instanceof Class ? argument : BaseViewModel.class);
        return new ViewModelProvider(owner).get(modelClass);
    }
}
