/*
 * Builds, once per process, lists of folder or pattern paths sorted into eleven categories by a
 * numeric type read from bundled asset files. The constructor reads two ini files against the
 * external storage root. For each 32-character alphanumeric account folder it then reads two more
 * ini files and the wx_user_need asset, whose entries are expanded into subfolders. Every entry
 * goes through addPath, which picks the list by type. The create*Task methods hand those lists to
 * a matching FileScanTask subclass. getInstance creates the instance lazily under a lock, so the
 * first caller pays for all the file reads.
 */
package app.androidx;

import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class WxMediaIndex {
    private static WxMediaIndex instance;  // 单例实例，全局唯一
    private final List<String> imagePaths = new ArrayList<>();
    private final List<String> voicePaths = new ArrayList<>();
    private final List<String> videoPaths = new ArrayList<>();
    private final List<String> documentPaths = new ArrayList<>();
    private final List<String> archivePaths = new ArrayList<>();
    private final List<String> apkPaths = new ArrayList<>();
    private final List<String> otherPaths = new ArrayList<>();
    private final List<String> folderPaths = new ArrayList<>();
    private final List<String> cachePaths = new ArrayList<>();
    private final List<String> recordPaths = new ArrayList<>();
    private final List<String> miscPaths = new ArrayList<>();

    private WxMediaIndex() {
        // Each line of these assets is appended to the external storage root path.
        String root = Environment.getExternalStorageDirectory().getPath();
        loadIniPaths(root, "wx_direct");

        root = Environment.getExternalStorageDirectory().getPath();
        loadIniPaths(root, "wx_matcher");

        //search /tencent/MicroMsg/{32_hash}/
        for (String accountPath : findAccountDirs()) {
            // For each account folder, both ini files are read with entries resolved against that
            // account path.
            loadIniPaths(accountPath, "wx_user");
            loadIniPaths(accountPath, "wx_user_matcher");
            // One try per account: a failing line ends wx_user_need processing for that account
            // only, after being logged.
            try {
                AssetManager am = Analytics.getContext().getAssets();
                try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open("wx_user_need")))) {
                String line;
                while ((line = br.readLine()) != null) {
                    line = normalizeLine(line);
                    // Limit -1 keeps trailing empty fields, so "a/b/c," gives an empty type that
                    // maps to 0; a line without a comma throws on arr[1].
                    String[] arr = line.split(",", -1);
                    String s = arr[0];
                    int type = TextUtils.isEmpty(arr[1]) ? 0 : Integer.parseInt(arr[1]);
                    // Parent of the entry's path under the account; e.g. "x/y/z,2" lists
                    // accountPath/x/y and adds each subfolder to the type 2 list. A path with no
                    // "/" makes lastIndexOf return -1, and substring throws.
                    File parentDir = new File(accountPath, s.substring(0, s.lastIndexOf("/")));
                    if (!parentDir.exists() || !parentDir.isDirectory()) continue;
                    File[] children = parentDir.listFiles();
                    if (children == null || children.length <= 0) continue;
                    for (File child : children) {
                        // Only subfolders are added; plain files in the parent are ignored.
                        if (!child.isDirectory()) continue;
                        addPath(child.getAbsolutePath(), type);
                    }
                }
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
    }

    /**
     * 单例模式，确保整个运行时只存在一份 WxMediaIndex 实例
     * 第一次调用 getInstance() 时初始化索引结构
     *
     * @return 全局唯一的 WxMediaIndex 实例
     */
    public static synchronized WxMediaIndex getInstance() {
        // Created on first call; synchronized so two threads cannot build it twice.
        if (instance == null) {
            instance = new WxMediaIndex();
        }
        return instance;
    }

    private String normalizeLine(String s) {
        // Returns the line unchanged; every asset line passes through here before parsing.
        return s;
    }

    /**
     * 从 /tencent/MicroMsg/ 中枚举所有名称为 32 位字母数字的账户文件夹
     */
    private List<String> findAccountDirs() {
        List<String> result = new ArrayList<>();
        File wxBase = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/");
        // An account folder name must be exactly 32 letters or digits.
        Pattern p = Pattern.compile("[A-Za-z0-9]{32}");
        if (wxBase.exists() && wxBase.isDirectory()) {
            File[] students = wxBase.listFiles();
            // A null or empty listing gives an empty list, so the constructor's per-account loop
            // does nothing.
            if (students == null || students.length <= 0) return result;
            for (File student : students) {
                if (p.matcher(student.getName()).matches()) {
                    result.add(student.getAbsolutePath());
                }
            }
        }
        return result;
    }

    /**
     * 将 ini 文件中的记录加入对应分类结构
     *
     * 索引规则：
     *   直接加入对应列表
     *
     * @param cleanFolder 文件夹
     * @param line ini 文件中读入的 [路径, 类型] 行
     */
    private void addIniEntry(String cleanFolder, String line) {
        String[] parts = line.split(",", -1);
        int type = TextUtils.isEmpty(parts[1]) ? 0 : Integer.parseInt(parts[1]);
        addPath(cleanFolder + File.separator + parts[0], type);
    }

    private void loadIniPaths(String basePath, String iniName) {
        try {
            AssetManager am = Analytics.getContext().getAssets();
            // Reads iniName plus ".ini"; any exception, including a missing asset, is logged and
            // ends reading of that file only.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(iniName + ".ini")))) {
            String line;
            while ((line = br.readLine()) != null) {
                addIniEntry(basePath, normalizeLine(line));
            }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * 将指定路径加入对应的索引列表中
     *
     * @param path 文件路径或通配符路径
     * @param type 文件类型
     */
    private void addPath(String path, int type) {
        List<String> target = null;
        // Types outside 0 to 10 match no case and are dropped.
        switch (type) {
            case 0: target = imagePaths; break;
            case 1: target = voicePaths; break;
            case 2: target = videoPaths; break;
            case 3: target = documentPaths; break;
            case 4: target = archivePaths; break;
            case 5: target = apkPaths; break;
            case 6: target = otherPaths; break;
            case 7: target = folderPaths; break;
            case 8: target = cachePaths; break;
            case 9: target = recordPaths; break;
            case 10: target = miscPaths; break;
        }
        if (target != null) {
            target.add(path);
        }
    }

    /**
     * Passes the list field itself, so every task created from this singleton reads the same list.
     */
    public FileScanTask createImageTask() {
        return new ImageScanTask(imagePaths);
    }

    public FileScanTask createVoiceTask() {
        return new VoiceScanTask(voicePaths);
    }

    public FileScanTask createVideoTask() {
        return new VideoScanTask(videoPaths);
    }

    public FileScanTask createDocumentTask() {
        return new DocumentScanTask(documentPaths);
    }

    public FileScanTask createArchiveTask() {
        return new ArchiveScanTask(archivePaths);
    }

    public FileScanTask createApkTask() {
        return new ApkScanTask(apkPaths);
    }

    public FileScanTask createOtherTask() {
        return new OtherScanTask(otherPaths);
    }
    public FileScanTask createFolderTask() {
        return new FolderScanTask(folderPaths);
    }

    public FileScanTask createCacheTask() {
        return new CacheScanTask(cachePaths);
    }

    public FileScanTask createRecordTask() {
        return new RecordScanTask(recordPaths);
    }

    public FileScanTask createMiscTask() {
        return new MiscScanTask(miscPaths);
    }
}
