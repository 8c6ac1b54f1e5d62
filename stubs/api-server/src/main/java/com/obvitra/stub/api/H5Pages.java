// H5 pages of the app (route/WebRouter, route/WebPaths, ui/web/SharePaths): the app builds them on the
// host of its h5_base_url with paths of their own from the root ("/pages/...", "/pagesCategory/...",
// "/pagesCategoryA/..."), so the base's "/h5/" is not in them. They get the same plain page as /h5/...
package com.obvitra.stub.api;

final class H5Pages {
  private H5Pages() {}

  /** True for the root paths of the app's H5 pages; none of the API's own paths starts so. */
  static boolean serves(String path) {
    return path.startsWith("/pages");
  }
}
