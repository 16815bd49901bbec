/*
 * Runs a queue of CDN files through at most three concurrent downloads, checks each finished file
 * by MD5 and reports progress to an IDownloadEvent listener. startDownload loads the entries and
 * the total size, registers for per-frame updates and network changes, then calls
 * CheckDownloadTask. CheckDownloadTask moves entries from mDownloadQueue into mCacheWaitQueue, and
 * CastTask hands them to CDNDownload, tracking each in mDownloading by task ID. The success and
 * failure callbacks return the buffer, requeue failed entries until their retry limit and call
 * CheckDownloadTask again, which ends the download once all three collections are empty. Network
 * and disk state set IsPauseDownload, and continueDownload clears it.
 */
package com.ixlefen;

import android.content.Context;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class CDNDownloadManager  implements IUpdate, DownloadListener, NetworkChangeCallback
{
    private Context mContext;
    private CDNNetworkType mNetworkType = CDNNetworkType.None;
    private NetworkCallbackImpl NetworkCallback;
    private IDownloadEvent mIDownloadEvent;
    /**
     * Counts entries that used up their retries; any nonzero value turns the final notice into
     * DownloadFailed.
     */
    private int mDownloadFailedCount = 0;

    private Queue<CDNData> mDownloadQueue = new LinkedList<CDNData>(); //待下载队列
    private Queue<CDNData> mCacheWaitQueue = new LinkedList<CDNData>();//缓存队列
    private HashMap<Integer, CDNData> mDownloading = new HashMap<Integer, CDNData>();//下载中队列
    /**
     * Also the modulus SetProgressSize uses to pick one of only three progress slots.
     */
    private int MaxDownloadQueueCount = 3;//最多同时下载数

    private long mTotalDownloadSize = 0;
    /**
     * Starts as total minus remaining in startDownload and grows by each verified file's size.
     */
    private long mDownloadedSize = 0;
    private long mUnDownloadSize = 0;
    /**
     * Increments once per started task, so a retried entry gets a new ID and possibly a different
     * progress slot.
     */
    int mTaskID = 0;
    public boolean mDiskFull = false;
    public boolean IsStopDownload = false;
    public boolean IsPauseDownload = false;
    public boolean IsGrantedPermission = true;

    private String mDownloadTmpDir ;
    private String mUnityDownloadTmpDir;

    /**
     * Pool of 2048-byte read buffers: one is lent to each task and returned on success or failure,
     * so the pool grows only to the peak number of concurrent tasks.
     */
    private Queue<byte[]> mBufferQueue = new LinkedList<byte[]>();

    private long lastTime;
    private long lastPermissionCheckTime;
    /**
     * ProgressSize1..3 hold in-flight bytes for the task in slot taskID % 3 and are added to
     * mDownloadedSize when progress is reported.
     */
    private int ProgressSize1;
    private int ProgressSize2;
    private int ProgressSize3;

    public void setListener(IDownloadEvent listener) {
        mIDownloadEvent = listener;
    }

    /**
     * Must run before startDownload, which reads preferences and files through mContext.
     */
    public void onCreate(Context context)
    {
        this.mContext = context;
        this.mTotalDownloadSize = 0;
        this.mDownloadedSize = 0;
        this.mUnDownloadSize = 0;
        this.mTaskID = 0;
        this.downSpeed = 0;
        this.mDownloadFailedCount = 0;
    }

    @Override
    public void OnUpdate(float time, int realtimeSinceStartup) {
        if(IsStopDownload){
            return;
        }
        OnUpdateDownloadProgressNotify(time, realtimeSinceStartup);
        OnUpdateCheckDiskFull(realtimeSinceStartup);
    }

    public void endDownload(Context context, CDNEndNotification endNotification)
    {
        // Clearing the slots keeps any later progress figure to verified bytes only.
        this.ProgressSize3 = 0;
        this.ProgressSize2 = 0;
        this.ProgressSize1 = 0;
        if(this.mIDownloadEvent != null)
        {
            this.mIDownloadEvent.onEndDownload(context, endNotification);
        }
    }

    // 开始下载
    public void startDownload()
    {
        CDNLogManager.LogI("CDNDownloadManager startDownload");
        if(NetworkCallback == null)
        {
            NetworkCallback = new NetworkCallbackImpl();
            NetworkCallback.onCreate(mContext);
        }
        NetworkCallback.setListener(this);
        long agreeCellularNetwork = CDNDataManager.getPrefsLong(mContext, "IsAgreeCellularNetwork");
        // A stored value of 1 always wins; any other stored value only fills an undecided (-1)
        // proxy value, so a choice already made this session is kept.
        if(agreeCellularNetwork == 1){
            CDNUnityProxy.mIsAgreeCellularNetwork = agreeCellularNetwork;
        }else{
            if(CDNUnityProxy.mIsAgreeCellularNetwork == -1) {
                CDNUnityProxy.mIsAgreeCellularNetwork = agreeCellularNetwork;
            }
        }

        IsStopDownload = false;
        long totalSize = CDNDataManager.getPrefsLong(mContext,"CDNTotalSize");
        // A total of zero or less means there is nothing to fetch, so the listener gets None.
        if(totalSize <= 0){
            endDownload(mContext, CDNEndNotification.None);
            return;
        }
        this.mTotalDownloadSize = totalSize;

        // getData adds every entry size to mUnDownloadSize, so it must be zeroed first; e.g. a
        // total of 100 MB with 40 MB of entries left gives 60 MB downloaded.
        this.mUnDownloadSize = 0;
        Queue<CDNData> dataQueue = getData(mContext);
        this.mDownloadedSize = mTotalDownloadSize - mUnDownloadSize;
        if(dataQueue == null || dataQueue.size() == 0){
            endDownload(mContext, CDNEndNotification.None);
            return;
        }
        this.mDownloadQueue = dataQueue;
        // Starting the speed baseline at the already-downloaded size keeps the first speed sample
        // from counting earlier sessions.
        this.mLastDownSpeedSize = this.mDownloadedSize;
        this.ProgressSize1 = this.ProgressSize2 = this.ProgressSize3 = 0;
        this.mDownloading.clear();

        // The permission result gates notifications and progress reports until it is checked again
        // in OnUpdateDownloadProgressNotify.
        IsGrantedPermission = CDNUnityProxy.checkBGDownloadPermission();


        // The listener is set and the stop flag cleared before registering for updates; the first
        // task is cast only at the end.
        CDNDownload.ins().setListener(this);
        CDNDownload.ins().setIsStopDownload(false);
        CDNUpdateManager.RegisterUpdate(this);

        CheckDownloadTask();
    }

    public void stopDownload()
    {
        CDNLogManager.LogI("CDNDownloadManager stopDownload");
        IsStopDownload = true;
        CDNDownload.ins().setListener(null);
        CDNDownload.ins().setIsStopDownload(true);
        CDNUpdateManager.UnRegisterUpdate(this);
        if(NetworkCallback != null)
        {
            NetworkCallback.setListener(null);
            NetworkCallback.onDestroy(mContext);
            NetworkCallback = null;
        }
    }

    /**
     * Ring of two speed samples whose average becomes downSpeed.
     */
    private long[] mDownloadSpeed = new long[2];
    private int mDownSpeedIndex = 0;
    private long mLastDownSpeedSize = 0;
    private int mLastRealtimeSinceStartup = 0;
    private int downSpeed = 0;
    @Override
    public void onNetworkChange(CDNNetworkType cdnNetworkType) {
        CDNLogManager.LogI(String.format("onNetworkChange, IsStopDownload：%s curNetWork: %s  lastNetWork: %s", this.IsStopDownload, cdnNetworkType, this.mNetworkType));
        if(IsStopDownload)
            return;

        // Repeated reports of the same network are ignored.
        if(this.mNetworkType == cdnNetworkType)
        {
            return;
        }

        // Leaving None is the first real network report: it resumes only a download already
        // paused for want of a network, so a report before the start ends nothing.
        boolean change = this.mNetworkType != CDNNetworkType.None || IsPauseDownload;
        this.mNetworkType = cdnNetworkType;
        // Cellular with no decision yet (-1) asks the user via the network notice instead of
        // downloading.
        if(cdnNetworkType == CDNNetworkType.Cellular && CDNUnityProxy.mIsAgreeCellularNetwork == -1) {
            showTipsCellularNetwork();
        } else {
            if(change)
            {
                // checkNetwork reads the new type: Wifi passes, and Cellular passes only with
                // consent 1.
                if(checkNetwork())
                {
                    onCancelNotify(CDNLiveService.NOTICE_NetworkID);
                    continueDownload();
                }
            }
        }
    }

    // 继续下载
    public void continueDownload()
    {
        if(!checkNetwork())
        {
            IsPauseDownload = true;
            return;
        }

        if(checkDiskFull())
        {
            IsPauseDownload = true;
            return;
        }

        IsPauseDownload = false;
        CheckDownloadTask();
    }

    /**
     * Synchronized because the download callbacks call it as well as the start and resume paths.
     */
    private synchronized void CheckDownloadTask()
    {
        if(IsStopDownload)
        {
            CDNLogManager.LogI("Stop Download. CheckDownloadTask");
            return;
        }

        if(IsPauseDownload)
        {
            CDNLogManager.LogI("Pause Download. CastTask");
            return;
        }

        // Fills mCacheWaitQueue up to MaxDownloadQueueCount; e.g. with 10 queued and 1 cached, it
        // moves 2 and leaves 8.
        int count = this.mDownloadQueue.size();
        for(int i=0; i<count; i++) {
            if (this.mCacheWaitQueue.size() < MaxDownloadQueueCount) {
                CDNData data = this.mDownloadQueue.poll();
                if(data != null){
                    this.mCacheWaitQueue.offer(data);
                }
            } else {
                break;
            }
        }

        // Ends only when nothing is queued, cached or running; otherwise it tries to start more
        // tasks.
        if(this.mDownloadQueue.size() <= 0 && this.mCacheWaitQueue.size() <= 0 && this.mDownloading.size() <= 0){
            CDNEndNotification endNotification = CDNEndNotification.DownloadFinished;
            if(mDownloadFailedCount > 0){
                endNotification = CDNEndNotification.DownloadFailed;
            }
            endDownload(mContext, endNotification);
        }else{
            CastTask();
        }
    }

    /**
     * Starts one task, then calls itself while cached entries remain, stopping once mDownloading
     * reaches the limit.
     */
    private void CastTask()
    {
        if(IsStopDownload)
        {
            CDNLogManager.LogI("Stop Download. CastTask");
            return;
        }

        if(IsPauseDownload)
        {
            CDNLogManager.LogI("Pause Download. CastTask");
            return;
        }
        Context context = mContext;
        if(context == null)
            return;

        if(!checkNetwork())
        {
            IsPauseDownload = true;
            return;
        }

        if(checkDiskFull())
        {
            IsPauseDownload =true;
            return;
        }

        if(this.mCacheWaitQueue.size() <=0 || this.mDownloading.size() >= MaxDownloadQueueCount){
            return;
        }

        CDNData data = this.mCacheWaitQueue.poll();
        // Entries without hosts or an md5 are dropped without counting as failures, and
        // CheckDownloadTask refills the cache.
        if(data == null || data.UrlHosts == null){
            CheckDownloadTask();
            return;
        }

        DownloadTask task = new DownloadTask();
        task.taskID = this.mTaskID++;
        task.fileName = data.md5;
        // The file is named by its md5 inside the shared temp directory.
        task.filePath = getDownloadPath(context);

        String fileName = data.md5;
        if(fileName == null || fileName.length() <= 0)
        {
            CheckDownloadTask();
            return;
        }

        int count = data.UrlHosts.length;
        ArrayList<String> urls = new ArrayList<String>();
        for(int i=0; i<count; i++)
        {
            // Builds one URL per host, skipping empty results, so the task gets every usable host
            // as an alternative.
            String url = CombineURl(data.UrlHosts[i], data.path, fileName);
            if(url != null && url.length() > 0)
            {
                urls.add(url);
            }
        }

        if(urls.size() <= 0)
        {
            CheckDownloadTask();
            return;
        }
        task.url = urls.toArray(new String[0]);
        // Registered before downloadFile so that callbacks can find the entry by task ID.
        this.mDownloading.put(task.taskID, data);
        task.buf = GetBuffer();
        CDNDownload.ins().downloadFile(task);

        CDNLogManager.LogI("download count: ", String.valueOf(this.mDownloading.size()));
        if(this.mCacheWaitQueue.size() >0){
            CastTask();
        }
    }

    /**
     * Trims one trailing slash from host and one leading and one trailing slash from path, then
     * joins them with single slashes; e.g. "h/", "/a/b/", "X" gives "h/a/b/X". An empty host
     * yields "", which CastTask skips; path must be non-null.
     */
    private String CombineURl(String host, String path, String filename)
    {
        if(host == null || host.length() <=0)
            return "";

        if(host.endsWith("/"))
        {
            host = host.substring(0, host.length()-1);
        }

        if(path.startsWith("/"))
        {
            path = path.substring(1);
        }

        if(path.endsWith("/"))
        {
            path = path.substring(0, path.length()-1);
        }

        if(path != null && path.length() >0)
        {
            host = String.format("%s/%s", host, path);
        }

        if(filename != null && filename.length() > 0)
        {
            host = String.format("%s/%s", host, filename);
        }

        return host;
    }

    /**
     * Reuses a pooled buffer, or allocates a 2048-byte one when the pool is empty.
     */
    private byte[] GetBuffer()
    {
        if(mBufferQueue.size() <= 0)
        {
            AddBuffer(new byte[2048]);
        }
        return mBufferQueue.poll();
    }

    private void AddBuffer(byte[] buf)
    {
        mBufferQueue.offer(buf);
    }

    @Override
    public synchronized void onDownloadSuccess(DownloadTask task, String md5) {
        int taskID = task.taskID;
        CDNData cdnData = this.mDownloading.get(taskID);
        if (cdnData != null) {
            if(md5 != null){
                File file = new File(md5);
                if(!file.exists()) {
                    this.onDownloadFailed(task);
                    return;
                }

                String realFileMd5 = getFileMD5(file);
                String dataMd5 = cdnData.md5;
                // getFileMD5 yields uppercase hex, so cdnData.md5 must be uppercase to match. An
                // unreadable file (null) fails like a wrong md5.
                if(realFileMd5 == null || !realFileMd5.equals(dataMd5))
                {
                    this.onDownloadFailed(task);
                    return;
                }
            }
            // Clears the slot before the size is added to mDownloadedSize, so the bytes are not
            // counted twice.
            SetProgressSize(taskID, 0);
            this.mDownloading.remove(taskID);
            this.mDownloadedSize += cdnData.size;
        }
        this.AddBuffer(task.buf);
        this.CheckDownloadTask();
    }

    @Override
    public void onDownloadProgress(int taskID, long progressSize) {
        CDNData cdnData = this.mDownloading.get(taskID);
        if (cdnData == null) {
            return;
        }
        cdnData.progressSize = progressSize;
        SetProgressSize(taskID, (int)progressSize);
    }

    /**
     * With a limit of 3, task IDs 0, 3 and 6 all write ProgressSize1, and an index of 3 or more is
     * never produced.
     */
    private void SetProgressSize(int taskID, int size){
        int idx = taskID % MaxDownloadQueueCount;
        if(idx == 0){
            this.ProgressSize1 = size;
        }else if(idx == 1){
            this.ProgressSize2 = size;
        }else if(idx == 2){
            this.ProgressSize3 = size;
        }
    }

    @Override
    public synchronized void onDownloadFailed(DownloadTask task) {
        int taskID = task.taskID;
        CDNData cdnData = this.mDownloading.get(taskID);
        if(cdnData != null)
        {
            SetProgressSize(taskID, 0);
            this.mDownloading.remove(taskID);

            // Failed entries go back to the tail of mDownloadQueue while the count is within
            // maxDownloadCount; e.g. starting from 0 with a maximum of 2, the third failure counts
            // as final.
            cdnData.curDownloadCount++;
            if(cdnData.curDownloadCount<=cdnData.maxDownloadCount)
            {
                this.mDownloadQueue.offer(cdnData);
            }else{
                this.mDownloadFailedCount++;
            }

        }
        this.AddBuffer(task.buf);
        this.CheckDownloadTask();
    }

    /**
     * Milliseconds between progress notices; the permission recheck runs every 10 seconds.
     */
    private int intervalTime = 1000;
    private int intervalPermissionCheckTime = 1000 * 10;

    @Override
    public boolean checkNetwork()
    {
        if(this.mNetworkType == CDNNetworkType.Cellular)
        {
            if(CDNUnityProxy.mIsAgreeCellularNetwork == 1)
            {
                return true;
            }
            return false;
        }
        return this.mNetworkType == CDNNetworkType.Wifi;
    }

    /**
     * While paused, four more notices go out (the counter runs 1 to 4) and later ones are
     * suppressed until resume resets it.
     */
    private int LastProgressUpdate = 0;
    private void OnUpdateDownloadProgressNotify(float time, int realtimeSinceStartup)
    {
        long curTime = System.currentTimeMillis();
        // Without permission there are no progress notices, only a recheck every 10 seconds.
        if(!IsGrantedPermission)
        {
            if(curTime - lastPermissionCheckTime < intervalPermissionCheckTime)
            {
                return;
            }
            IsGrantedPermission = CDNUnityProxy.checkBGDownloadPermission();
            lastPermissionCheckTime = curTime;
            return;
        }

        if(curTime - lastTime < intervalTime){
            return;
        }
        lastTime = curTime;

        if(this.mIDownloadEvent == null)
            return;

        if(IsPauseDownload){
            if(LastProgressUpdate > 3)
                return;
            LastProgressUpdate++;
        }else{
            LastProgressUpdate = 0;
        }

        // Reported progress is verified bytes plus the in-flight bytes of the three slots.
        long progressSize = this.mDownloadedSize + this.ProgressSize1 + this.ProgressSize2+ this.ProgressSize3;
        long ds = progressSize - mLastDownSpeedSize;
        // A sample is taken only after more than 1000 units of realtimeSinceStartup; e.g. samples
        // of 300000 and 500000 average to 400000.
        if(realtimeSinceStartup - mLastRealtimeSinceStartup > 1000){
            mLastRealtimeSinceStartup = realtimeSinceStartup;
            mDownloadSpeed[mDownSpeedIndex++] = ds;
            mDownSpeedIndex %= mDownloadSpeed.length;
            mLastDownSpeedSize = progressSize;
            int downSpeed = 0;
            for(int i=0; i<mDownloadSpeed.length; i++){
                downSpeed = (int)(downSpeed + mDownloadSpeed[i]);
            }
            this.downSpeed = downSpeed / mDownloadSpeed.length;
        }

        // A failure clears its slot and can shrink progress, so a negative speed is shown as 0, as
        // is any speed while paused.
        if(this.downSpeed < 0 || IsPauseDownload) {
            this.downSpeed = 0;
        }

        // The megabyte figures are truncated by integer division.
        this.mIDownloadEvent.onDownloadProgress(mContext,
                (int)(this.mTotalDownloadSize / 1024 / 1024),
                (int)(progressSize / 1024 / 1024),
                humanReadableFileSizeStr(this.mTotalDownloadSize),
                humanReadableFileSizeStr(progressSize),
                humanReadableFileSizeStr(this.downSpeed));
    }

    String[] units = {"B", "KB", "MB", "GB", "TB", "PB"};
    /**
     * Divides by 1024 until below 1024. B and KB are rounded to whole numbers, MB to one decimal
     * and GB to two; e.g. 1572864 becomes 1536 and then 1.5, giving "1.5MB".
     */
    public String humanReadableFileSizeStr(double size) {
        int i = 0;
        while (size >= 1024){
            size /= 1024;
            i++;
        }
        int d = 0;
        if(i > 1) {
            d = i - 1;
        }

        if(i <=  1) {
            return Math.round(size)+ units[i];
        } else {
            double v = Math.pow(10, d);
            return Math.round(size * v) / v + units[i];
        }
    }

    // 检查磁盘满
    private int mLastCheckDiskFullTime;
    private void OnUpdateCheckDiskFull(int realtimeSinceStartup){
        // Checks every 10000 units and acts only when the full or not-full state changes.
        if(realtimeSinceStartup - mLastCheckDiskFullTime > 1000 * 10) {
            mLastCheckDiskFullTime = realtimeSinceStartup;
            boolean diskFull = realCheckDiskFull();
            if(diskFull != mDiskFull)
            {
                mDiskFull = diskFull;
                if(!mDiskFull)
                {
                    // Space is back: dismiss the disk-full notice and resume.
                    onCancelNotify(CDNLiveService.NOTICE_DiskFull);
                    continueDownload();
                }else{
                    // Pausing here makes CastTask and continueDownload hold until space returns.
                    IsPauseDownload = true;
                    showTipsDiskFull();
                }
            }
        }
    }

    @Override
    public boolean checkDiskFull()
    {
        return mDiskFull;
    }

    /**
     * A null context counts as full; otherwise the disk is full at 300 MB or less free under the
     * app files directory.
     */
    public boolean realCheckDiskFull()
    {
        if(this.mContext == null)
            return true;

        long freeSize = getFreeSize(this.mContext.getFilesDir().getPath());
        return freeSize <= 300 * 1024 * 1024L;
    }

    // 读取待下载的数据
    private Queue<CDNData> getData(Context context) {
        Queue<CDNData> pQueue = new LinkedList<>();
        ArrayList<CDNData> pData = CDNDataManager.getData(context);
        for(int i=0; i<pData.size(); i++){
            CDNData cdnData = pData.get(i);
            // startDownload resets it before this sum and uses it to derive mDownloadedSize.
            mUnDownloadSize += cdnData.size;
            pQueue.offer(cdnData);
        }
        return pQueue;
    }

    // 消息通知
    private void onSendNotify(Context context, int id, String title, String desc, String cancelText, int cancelCallbackA, String confirmText, int confirmCallbackB)
    {
        if(this.mIDownloadEvent != null && IsGrantedPermission)
        {
            this.mIDownloadEvent.onSendNotify(context, id, title, desc, cancelText, cancelCallbackA, confirmText, confirmCallbackB);
        }
    }

    /**
     * Unlike onSendNotify, cancelling does not depend on permission.
     */
    public void onCancelNotify(int id){
        if(this.mIDownloadEvent != null)
        {
            this.mIDownloadEvent.onCancelNotify(this.mContext, id);
        }
    }

    /**
     * Offers No and Yes choices, answered through NOTICE_Network_Action1 and
     * NOTICE_Network_Action2.
     */
    private void showTipsCellularNetwork() {
        Context context = this.mContext;
        if(context == null)
            return;
        String title = CDNDataManager.getLanguage("DownloadNotice");
        String body = CDNDataManager.getLanguage("CellularTips");
        String noText = CDNDataManager.getLanguage("No");
        String yesText = CDNDataManager.getLanguage("Yes");
        onSendNotify(context, CDNLiveService.NOTICE_NetworkID, title, body, noText, CDNLiveService.NOTICE_Network_Action1, yesText, CDNLiveService.NOTICE_Network_Action2);
    }

    /**
     * Fills {0} with the bytes still to download and {1} with free space; the notice has no
     * buttons.
     */
    private void showTipsDiskFull() {
        Context context = this.mContext;
        if(context == null)
            return;

        String body = CDNDataManager.getLanguage("DiskFullTips");

        long freeSize = getFreeSize(context.getFilesDir().getPath());

        String remainingSize = humanReadableFileSizeStr(this.mTotalDownloadSize - this.mDownloadedSize);
        String freeSizeText = humanReadableFileSizeStr(freeSize);
        body = body.replace("{0}", remainingSize).replace("{1}", freeSizeText);
        String title = CDNDataManager.getLanguage("DownloadNotice");
        onSendNotify(context, CDNLiveService.NOTICE_DiskFull, title, body,null, 0, null, 0);
    }

    /**
     * Returns uppercase hex, or null for a non-file or a read error.
     */
    private static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        byte buffer[] = new byte[2048];
        int len;
        try (FileInputStream in = new FileInputStream(file)) {
            digest = MessageDigest.getInstance("MD5");
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            return null;
        }

        Formatter formatter = new Formatter();
        for (byte b : digest.digest()) {
            formatter.format("%02x", b);
        }
        String md5 = formatter.toString();
        md5 = md5.toUpperCase();
        formatter.close();

        return md5;
    }

    /**
     * Free bytes available to the app: block size times available blocks.
     */
    public static long getFreeSize(String path) {
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        return blockSize * availableBlocks;
    }

    // 文件存放目录
    private String getDownloadPath(Context context)
    {
        if(this.mDownloadTmpDir == null) {
            String parentPath = CDNDataManager.getFileDir(context);
            if(parentPath != null) {
                mDownloadTmpDir = String.format("%s/tmp_a", parentPath);
                File pFile = new File(this.mDownloadTmpDir);
                if(!pFile.exists()){
                    pFile.mkdirs();
                }
            }
        }

        return this.mDownloadTmpDir;
    }

    /**
     * Caches "tmp" under the same parent and creates it if it is missing.
     */
    private String getUnityDownloadPath(Context context)
    {
        if(mUnityDownloadTmpDir == null ) {
            String parentPath = CDNDataManager.getFileDir(context);
            mUnityDownloadTmpDir = String.format("%s/tmp", parentPath);
            File pFile = new File(mUnityDownloadTmpDir);
            if (!pFile.exists()) {
                pFile.mkdirs();
            }
        }

        return this.mUnityDownloadTmpDir;
    }
}
