package com.dradenor.models.internal;

import com.dradenor.exceptions.NoMorePagesException;

import java.io.Serializable;

/**
 * Where a paged list stands: the page last fetched, the page size, the last page and the number of
 * items, as a list answer's page, per_page, max_page and total_count give them.
 */
public class Paginator implements Serializable {

    public static final int DEFAULT_PER_PAGE = 25;

    private Integer currentPage = 1;
    private Integer perPage = DEFAULT_PER_PAGE;
    private Integer maxPage = 1;
    private Integer totalCount = 0;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Paginator setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public Integer getPerPage() {
        return perPage;
    }

    public Paginator setPerPage(Integer perPage) {
        this.perPage = perPage;
        return this;
    }

    public Integer getMaxPage() {
        return maxPage;
    }

    public Paginator setMaxPage(Integer maxPage) {
        this.maxPage = maxPage;
        return this;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Paginator setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    /** The page after the current one; throws NoMorePagesException past the last page. */
    public int getNextPageNo() throws NoMorePagesException {
        if (hasNoMorePages()) {
            throw new NoMorePagesException();
        }
        return (currentPage == null ? 0 : currentPage) + 1;
    }

    /** True once the page last fetched is the last page (or past it). */
    public boolean hasNoMorePages() {
        return currentPage != null && (maxPage == null || currentPage >= maxPage);
    }
}
