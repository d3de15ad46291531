/*
 * Groups the event payload classes exchanged through the default greenrobot EventBus, together
 * with two helpers that manage a subscriber's registration. Each nested class is a plain holder:
 * its constructor sets public fields, and subscribers read them. Many carry a String message id,
 * while ET_AudioPlayFinish uses a long. A subscriber should call registerEventBus when it starts
 * listening and unRegisterEventBus when it stops, as FG_BannerBase does in onDestroyView.
 */
package com.obrirex.util_common.eventtype;

import org.greenrobot.eventbus.EventBus;

public final class EventType {
    /**
     *
     * 下边是ＥventBUs的事件类型工具类
     */

    public static class ET_ChoosedPicDeleted {
        /**
         * Path of the chosen picture that was removed, set once by the constructor.
         */
        public String  deletePicPath;

        public ET_ChoosedPicDeleted(String deletePicPath) {
            this.deletePicPath = deletePicPath;
        }
    }

   //EventBus工具类——聊天界面使用
    public static class ET_MessageCallChange {
        public boolean isShow;
        public ET_MessageCallChange(boolean test) {
            isShow = test;
        }
    }

    public static class ET_MessageSendPro {
        public String msgId;

        public ET_MessageSendPro(String msgId) {
            this.msgId = msgId;
        }
    }

    public static class ET_MessageSendMPro {
        public String msgId;
        public ET_MessageSendMPro(String msgId) {
            this.msgId = msgId;
        }
    }

    public static class ET_MessageSendPmt {
        public String msgId;
        public ET_MessageSendPmt(String msgId) {
            this.msgId = msgId;
        }
    }

    public static class ET_MessageDelete {
        public String msgId;
        public boolean  directDelete;

        public ET_MessageDelete(String msgId) {
            this.msgId = msgId;
        }
        /**
         * The one-argument constructor leaves directDelete false; this one lets the sender set it
         * through isPositive.
         */
        public ET_MessageDelete(String msgId, boolean isPositive) {
            this.msgId = msgId;
            this.directDelete = isPositive;
        }
    }

    //EventBus工具类——聊天界面使用
    public static class ET_MessageReSend{
        public String msgId;

        public ET_MessageReSend(String msgId) {
            this.msgId = msgId;
        }
    }

    //EventBus工具类——播放语音
    public static class ET_AudioPlayFinish {
        /**
         * Unlike the other message events, the id here is a long rather than a String.
         */
        public long msgId;

        public ET_AudioPlayFinish(long msgId) {
            this.msgId = msgId;
        }
    }

    //EventBus工具类，用于更新UI的上传进度
    public static class ET_AudioUploading {
        /**
         * Upload progress value passed straight through to subscribers; no range is enforced here.
         */
        public int progress;
        public String msgId;

        public ET_AudioUploading(int progress, String msgId) {
            this.progress = progress;
            this.msgId = msgId;
        }
    }

    //EventBus工具类，用于更新UI的上传成功
    public static class ET_AudioUploadFinished {
        public String msgId;

        public ET_AudioUploadFinished(String msgId) {
            this.msgId = msgId;
        }
    }


    //EventBus工具类，用于更新UI的上传进度
    public static class ET_ImgUploading {
        public int progress;
        public String msgId;

        public ET_ImgUploading(int progress, String msgId) {
            this.progress = progress;
            this.msgId = msgId;
        }
    }

    //EventBus工具类，用于更新UI的上传成功
    public static class ET_ImgUploadFinished {
        public String msgId;

        public ET_ImgUploadFinished(String msgId) {
            this.msgId = msgId;
        }
    }


    public static class ET_MessageSendFinished{
        public String msgLocalId;
        public String msgNewId;

        public ET_MessageSendFinished(String msgLocalId, String msgNewId) {
            this.msgLocalId = msgLocalId;
            this.msgNewId = msgNewId;
        }

        /**
         * Leaves msgNewId null, so subscribers must handle a finished send that has no new id.
         */
        public ET_MessageSendFinished(String msgLocalId) {
            this.msgLocalId = msgLocalId;
        }
    }


    /**
     * Unregistering first makes a repeated call harmless, since EventBus throws an exception when
     * asked to register a subscriber that is already registered.
     */
    public static final void registerEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)){
            EventBus.getDefault().unregister(subscriber);
        }
        EventBus.getDefault().register(subscriber);
    }

    /**
     * The registration check means that calling this for a subscriber that was never registered,
     * or calling it twice, does nothing.
     */
    public static final void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)){
            EventBus.getDefault().unregister(subscriber);
        }
    }

}
