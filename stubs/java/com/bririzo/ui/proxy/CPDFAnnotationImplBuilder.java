// Stand-in for the PDF SDK's proxy factory (outside code, not in the tree).
package com.bririzo.ui.proxy;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.ui.reader.PageView;
import com.bririzo.ui.reader.ReaderView;

public class CPDFAnnotationImplBuilder {
    private final CPDFAnnotImplRegistry registry;

    public CPDFAnnotationImplBuilder(CPDFAnnotImplRegistry registry) {
        this.registry = registry;
    }

    /** A proxy for the annotation, set up on its page view; null when none can be made. */
    public CPDFBaseAnnotImpl build(ReaderView readerView, PageView pageView, CPDFPage page, CPDFAnnotation annotation) {
        if (annotation == null) {
            return null;
        }
        CPDFBaseAnnotImpl impl;
        try {
            impl = registry.getImplClass(annotation).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            impl = new CPDFAnnotDefaultImpl();
        }
        impl.onInit(readerView, pageView, page, annotation);
        return impl;
    }
}
