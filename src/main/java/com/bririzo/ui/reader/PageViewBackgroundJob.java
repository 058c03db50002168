/*
 * Runs prepareAttachHelper on a page view as a CPDFWorker job that returns no value.
 */
package com.bririzo.ui.reader;

import com.bririzo.ui.utils.CPDFWorker;

class PageViewBackgroundJob extends CPDFWorker.Job<Void> {
    final CPDFPageView pageView;

    PageViewBackgroundJob(CPDFPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public Void doInBackground() {
        pageView.prepareAttachHelper();
        return null;
    }
}
