package com.garmedex.frame.app.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.RouterManager;
import unnamed.TabStateManager;

/**
 * The pages of the home tabs, in the order of the tab buttons that FrameHomeActivity.refreshTabs
 * shows for this package type and the HD-repair and self-ad tabs (TabStateManager). Each page is
 * the tab fragment of its module, found by its route. The self-ad tab has no fragment in the app,
 * and a module whose routes are not registered gives none either: such a tab shows an empty page.
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String MY = "/frame/MyFragment";
    private static final String HD_REPAIR = "/pricepair/PicRepairFragment";
    private static final String SELF_AD = "";

    private final List<String> routes = new ArrayList<>();

    public HomeFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        int packageType = AppUtils.getCurrentPackageType();
        boolean hd = TabStateManager.isHdRepairTabShown();
        boolean selfAd = TabStateManager.isSelfAdTabShown();
        routes.add(firstRoute(packageType));
        if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER || packageType == AppUtils.PACKAGE_FOR_SCANMASTER) {
            routes.add(secondRoute(packageType));
            if (hd) {
                routes.add(HD_REPAIR);
            }
            if (selfAd) {
                routes.add(SELF_AD);
            }
        } else if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
            if (hd) {
                routes.add(HD_REPAIR);
            }
            if (selfAd) {
                routes.add(SELF_AD);
            }
            routes.add(secondRoute(packageType));
        } else {
            if (hd) {
                routes.add(HD_REPAIR);
            }
            if (selfAd) {
                routes.add(SELF_AD);
            }
        }
        routes.add(MY);
    }

    /** The package's own home page. */
    private static String firstRoute(int packageType) {
        if (packageType == AppUtils.PACKAGE_FOR_SCANMASTER) {
            return "/scanocr/ScanOcrMainFragment";
        } else if (packageType == AppUtils.PACKAGE_FOR_LEMONSCAN) {
            return "/pdfocr/PdfOcrMainFragment";
        } else if (packageType == AppUtils.PACKAGE_FOR_PIC) {
            return "/restore/PicNewMainFragment";
        } else if (packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
            return "/restore/PicMonkeyMainFragment";
        } else if (packageType == AppUtils.PACKAGE_FOR_PICTOMATO) {
            return "/restore/PicTomatoMainFragment";
        } else if (packageType == AppUtils.PACKAGE_FOR_HEALTHY) {
            return "/healthy/HealthyMainFragment";
        } else if (packageType == AppUtils.PACKAGE_FOR_PICLEMON) {
            return HD_REPAIR;
        }
        return "/pdfocr/PdfDocumentMainFragment";
    }

    /** The second function tab: resumes for the document manager, the document list for scans. */
    private static String secondRoute(int packageType) {
        if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
            return "/pdfocr/ResumeListFragment";
        }
        return "/pdfocr/MyDocumentFragment";
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String route = routes.get(position);
        Object page = route.isEmpty() ? null : RouterManager.getInstance().build(route).navigation();
        if (page instanceof Fragment) {
            return (Fragment) page;
        }
        Logger2.tag("FrameHome").warn("no page for tab %d (%s)", position, route);
        return new Fragment();
    }

    @Override
    public int getCount() {
        return routes.size();
    }
}
