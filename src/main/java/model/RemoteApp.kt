package model

/** One app of the home grid, from the server or the built-in lists. */
class RemoteApp(
    var title: String?,
    var image: String?,
    var link: String?,
    var appId: String?,
    var imgLink: String?
)
