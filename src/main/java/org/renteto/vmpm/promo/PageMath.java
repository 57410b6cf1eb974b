package org.renteto.vmpm.promo;

public final class PageMath {

    // Whole pages only, unless there is less than one page.
    public static int fitToPageSize(int count, int pageSize) {
        return count < pageSize ? count : count - count % pageSize;
    }

    public static int capToPages(int size, int pageSize, int limit) {
        return Math.min(size, pageSize * limit);
    }
}
