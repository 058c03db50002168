// Part of the backend stand-in (see BackendServer): the photo repair backend at
// api.repair.example/api/repair-app/.
package stubs.server;

import java.io.IOException;

/** Photo uploads (presigned, kept by the server). */
final class RepairEndpoints {
    private static final String TASKS = "api.repair.example/api/repair-app/repairTaskRecord/";

    private RepairEndpoints() {
    }

    static void register(BackendServer server) {
        FileStore files = server.files;
        server.route("GET", TASKS + "photoPreSignedUrl", call -> photoPreSignedUrl(files, call));
    }

    private static void photoPreSignedUrl(FileStore files, Call call) throws IOException {
        call.reply(DocsEndpoints.answer(200, "success", files.presignAnswer(call.query("basePath"), call.query("fileName"))));
    }
}
