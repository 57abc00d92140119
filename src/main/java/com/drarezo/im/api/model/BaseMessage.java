package com.drarezo.im.api.model;

/**
 * 主要管理IMMessage与IMTextMessage共用的一些常量
 */
interface BaseMessage {

    // ******************************************* Scene start **********************************************

    String SCENE_P2P = "p2p";
    /**
     * Value is the literal "p2p_pc" while SCENE_FROM_PC is "p2p_mobile"; the names and values do
     * not line up, so match on the string values.
     */
    String SCENE_PC = "p2p_pc";
    String SCENE_FROM_PC = "p2p_mobile";
    String SCENE_TEAM_G = "team_g";


    // 话题详情拼接的字符串
    String TASKID_PATTERN = "%taskid_pattern%";


    /**
     * Prefix for message ids created locally, e.g. "local:" followed by a client-side id, before
     * the server assigns one.
     */
    String LOCAL_MID_PREFIX = "local:";
    String PERCENT = "%";


    /**
     * 上传文件成功后设置到 msg.body
     */
    String EXTRA_FILE_PATH = "extra_file_path";

    /**
     * <p>
     * 保存 video 文件 本地地址  格式 ${path}[#${duration}][#${fileName}]   所有字段都可以为空
     * path 必填 其余字段可选
     */
    String EXTRA_VIDEO_FILE_PATH = "extra_video_file_path";


    /**
     * 翻译的内容 翻译过一次 添加至 setting extraData 字段
     */
    String EXTRA_TRANSLATE_CONTENT = "extra_translate_content";

    /**
     * 音频消息已播放 持久化至 setting
     */
    String EXTRA_AUDIO_PLAYED = "extra_audio_played";

    /**
     * 语音消息转文字 添加至 setting extraData 字段
     */
    String EXTRA_SPEECH_TO_TEXT = "extra_speech_to_text";

    /**
     * 音频消息的播放时长 持久化至 setting
     */
    String EXTRA_DURATION = "extra_duration";


    /**
     * 管理员撤回消息记录撤回人的姓名
     */
    String EXTRA_MANAGER_RECALL_NAME = "extra_manager_recall_name";

    /**
     * 管理员撤回消息记录撤回人的uid
     */
    String EXTRA_MANAGER_RECALL_UID = "extra_manager_recall_uid";

    /**
     * Sender id compared against message origin to identify bulletins; the value is a fixed
     * string, not a user id.
     */
    String BULLETIN_FROM = "imconsole";


    /**
     * 记录添加待办的时间戳
     */
    String EXTRA_ADD_TODO_TIMESTAMP = "extra_add_todo_timestamp";

}
