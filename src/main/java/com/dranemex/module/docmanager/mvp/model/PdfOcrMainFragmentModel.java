/*
 * Fragment-scoped model for the PDF/OCR main screen that adds nothing to BaseModel beyond handing
 * the injected ServiceProvider2 to its base class.
 */
package com.dranemex.module.docmanager.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import unnamed.PdfOcrMainModel;
import unnamed.ServiceProvider2;

@FragmentScope
public class PdfOcrMainFragmentModel extends BaseModel implements PdfOcrMainModel {

    @Inject
    public PdfOcrMainFragmentModel(ServiceProvider2 repositoryManager) {
        super(repositoryManager);
    }

}
