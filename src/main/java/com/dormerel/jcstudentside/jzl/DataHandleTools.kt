/*
 * Converts the nested question beans held by QuestionBean into flat MyQuestionBean objects. It
 * also builds XXL matching questions and YinDataBean lists from yin entries. Most functions copy
 * the same thirteen question fields and rebuild the option list one OptionDataBean at a time, and
 * they differ only in the parameter type they accept. The XXL builders instead fill fixed values
 * and pack a pair of kana fields into each option's question_guid and content. handleRightAnswer
 * reads a finished MyQuestionBean and joins the contents of its correct options. Nothing is stored
 * between calls, so the functions can be called in any order.
 */
package com.dormerel.jcstudentside.jzl

import android.util.Log
import com.dormerel.jcstudentside.jzl.bean.MyQuestionBean
import com.dormerel.jcstudentside.jzl.bean.QuestionBean
import com.dormerel.jcstudentside.jzl.bean.YinDataBean

/**
 * As a Kotlin object this is a single instance with no fields. Every function works only from its
 * arguments and the new beans it creates, and the only side effect is the debug log written by
 * handleRightAnswer.
 */
object DataHandleTools {

    //  将NORMAL类型的平假名题转化为MyQuestionBean
    fun getDataForNormalLevel1(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PINGBean.PingGroup1Bean): MyQuestionBean {

        // A new MyQuestionBean is made on every call, so the returned bean is always a different
        // object from dataGet, and two calls with the same input give two separate results.
        val dataNeed = MyQuestionBean()

        // The thirteen question-level fields are copied by name, one to one, with no checks,
        // trimming or conversion, so whatever dataGet holds for each field is what the caller
        // gets.
        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        // right_o_guid is assigned directly rather than rebuilt like option_data below. Its
        // entries are later matched by handleRightAnswer against the option_guid values copied in
        // the loop.
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        // Options are rebuilt as MyQuestionBean.OptionDataBean objects, one per source option,
        // keeping source order. An empty source option list gives an empty option_data.
        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        // Index loop over the source size. For three source options, i runs 0, 1, 2 and fills
        // positions 0, 1, 2 of the new list, so option i in the result is always option i of
        // dataGet.
        for (i in 0 until dataGet.option_data.size){

            // Each option gets its own new object, so changing an option in the result does not
            // change the option object inside dataGet.
            val optionData = MyQuestionBean.OptionDataBean()

            // Five fields are copied per option. option_guid is the value that right_o_guid
            // entries refer to, so it must come across unchanged for the correct answer to be
            // found later.
            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        // The finished list replaces the option list of the new bean only after every option has
        // been built.
        dataNeed.option_data = option_data

        // The returned bean can be passed straight to handleRightAnswer, because both right_o_guid
        // and the option guids were carried over.
        return dataNeed
    }

    //  将NORMAL类型的片假名题转化为MyQuestionBean
    fun getDataForNormalLevel1Pian(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PIANBean.PianGroup1Bean):MyQuestionBean{
        // Same field-for-field copy as getDataForNormalLevel1, only typed for the PIAN group 1
        // bean. A change to the mapping in one copy function has to be repeated in each sibling to
        // keep every MyQuestionBean in the same shape.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        // If dataGet.option_data is empty, 0 until 0 is an empty range. The question then comes
        // back with no options, and handleRightAnswer returns an empty string for it.
        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }

    //  将NORMAL类型的平片假名题转化为MyQuestionBean
    fun getDataForNormalLevel1Piing_Pian(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PINGPIANBean.PingPianGroup1Bean):MyQuestionBean{
        // Copies a PINGPIAN group 1 question the same way. Nothing in the copy records which group
        // it came from, so only the copied fields, such as question_category and difficult_level,
        // can tell groups apart afterwards.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        // Positions are preserved: source option 0 becomes result option 0, and so on, so any
        // order-based use of option_data sees the source order.
        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }

    //  将NORMAL类型的平片假名题转化为MyQuestionBean
    fun getDataForNormalLevel1Piing_Pian2(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PINGPIANBean.PingPianGroup2Bean):MyQuestionBean{
        // Group 2 variant of the PINGPIAN copy. The four PINGPIAN functions differ only in the
        // group class they take.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            // id is copied as given. The XXL builders in this object write "-1" into the same
            // field instead, so only these copies keep the source option id.
            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }


    //  将NORMAL类型的平片假名题转化为MyQuestionBean
    fun getDataForNormalLevel1Piing_Pian3(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PINGPIANBean.PingPianGroup3Bean):MyQuestionBean{
        // Group 3 variant. Like its siblings it does no validation, so a question whose
        // right_o_guid names no listed option is still returned and later yields an empty answer
        // string.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            // Each option field is read through the index, and the source list is never modified.
            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }


    //  将NORMAL类型的平片假名题转化为MyQuestionBean
    fun getDataForNormalLevel1Piing_Pian4(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PINGPIANBean.PingPianGroup4Bean):MyQuestionBean{
        // Group 4 variant of the PINGPIAN copy, with the same thirteen fields and the same five
        // per-option fields.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        // The loop bound is read from dataGet.option_data.size, so the number of result options
        // always equals the number of source options.
        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }


    //  将NORMAL类型的平假名题转化为MyQuestionBean
    fun getDataForNormalLevel2(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PINGBean.PingGroup2Bean):MyQuestionBean{
        // Copies a PING group 2 question. Each of the PING functions, named by level number 1, 2,
        // 3, 5 and 6, is bound to its own group class and none of them reads another group.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        // right_o_guid may hold several guids. handleRightAnswer joins the matching option
        // contents in the order of that list.
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }



    //  将NORMAL类型的平假名题转化为MyQuestionBean
    fun getDataForNormalLevel3(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PINGBean.PingGroup3Bean):MyQuestionBean{
        // Copies a PING group 3 question field for field, with no change to any value.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        // With zero source options the loop body never runs and the result carries an empty option
        // list.
        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }


    //  将NORMAL类型的片假名题转化为MyQuestionBean
    fun getDataForNormalLevel4Pian(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PIANBean.PianGroup4Bean):MyQuestionBean{
        // Copies a PIAN group 4 question. The audio fields is_sound and audio_resources_url are
        // copied verbatim, as is every option's sound_source.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            // sound_source belongs to each option and is copied as is, separately from the
            // question-level audio_resources_url.
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }


    //  将NORMAL类型的片假名题转化为MyQuestionBean
    fun getDataForNormalLevel5Pian(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PIANBean.PianGroup5Bean):MyQuestionBean{
        // Copies a PIAN group 5 question with the same mapping as the other PIAN functions.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        // One new OptionDataBean per source option. For a four-option source the result has
        // exactly four options in the same order.
        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }


    //  将NORMAL类型的片假名题转化为MyQuestionBean
    fun getDataForNormalLevel2Pian(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PIANBean.PianGroup2Bean):MyQuestionBean{
        // Copies a PIAN group 2 question. Its body matches getDataForNormalLevel1Pian apart from
        // the parameter type.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }


    //  将NORMAL类型的片假名题转化为MyQuestionBean
    fun getDataForNormalLevel3Pian(dataGet: QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PIANBean.PianGroup3Bean): MyQuestionBean {
        // Copies a PIAN group 3 question field for field.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        // Only index order matters here. No option is filtered, merged or sorted, so duplicates in
        // the source stay duplicated in the result.
        for (i in 0 until dataGet.option_data.size) {

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }


    //  将NORMAL类型的平假名题转化为MyQuestionBean
    fun getDataForNormalLevel6(dataGet: QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PINGBean.PingGroup6Bean): MyQuestionBean {
        // Copies a PING group 6 question with the shared thirteen-field mapping.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size) {

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        // The result's option list is built here, not taken from dataGet, so adding or removing
        // options on the result leaves dataGet's list untouched.
        dataNeed.option_data = option_data

        return dataNeed
    }


    //  将CHLX类型的题转化为MyQuestionBean
    fun getDataForCHLXLevel1(dataGet: QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.CHLXWrapperBean.CHLXBean.ChlxGroup1Bean):MyQuestionBean{

        // Converts a CHLX group 1 question with the same mapping as the NORMAL copies.
        // question_category comes from dataGet rather than being fixed, unlike the XXL builders,
        // which write "XXL".
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        // Same option rebuild as the NORMAL copies: five fields per option, order kept, empty
        // source giving an empty list.
        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }

    //  将CHLX类型的题转化为MyQuestionBean
    fun getDataForCHLXLevel2(dataGet: QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.CHLXWrapperBean.CHLXBean.ChlxGroup2Bean):MyQuestionBean{

        // CHLX group 2 variant of the same copy.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        // After this assignment the bean holds every copied field, and the function has no further
        // effect on dataGet.
        dataNeed.option_data = option_data

        return dataNeed
    }



    //  生成XXL的MyQuestionBean，取前三个音的罗马音和平假名
    fun getDataForXXLLevel1(dataGet: List<QuestionBean.RvBean.YinDataBean>):MyQuestionBean{
        // Builds a matching question from yin entries instead of copying a stored question. The
        // question-level identifiers and media fields are set to "-1", question_category to XXL
        // and difficult_level to "1", and content is never set.
        val quesiontData = MyQuestionBean()

        quesiontData.question_guid = "-1"
        quesiontData.yin_guid = "-1"
        quesiontData.row_id = "-1"
        quesiontData.question_category_id = "-1"
        quesiontData.question_category = "XXL"
        quesiontData.kana_type = "-1"
        quesiontData.title = "匹配罗马音和对应的平假名"
        quesiontData.title_img_url = "-1"
        // right_o_guid is null here. handleRightAnswer on this bean therefore throws on its size
        // access inside its try and returns an empty string.
        quesiontData.right_o_guid = null
        quesiontData.difficult_level = "1"
        quesiontData.is_sound = "-1"
        quesiontData.audio_resources_url = "-1"

        val options = arrayListOf<MyQuestionBean.OptionDataBean>()

        // Takes exactly the first three entries. dataGet needs at least three items or dataGet[i]
        // throws, and nothing here catches that. Entries beyond the third are ignored: for entries
        // A, B, C, D only A, B and C become options.
        for (i in 0 until 3){
            val option = MyQuestionBean.OptionDataBean()
            // Option id and sound_source get "-1" instead of a source value.
            option.id = "-1"
            // option_guid carries the yin_guid, which is the only identifier each pair keeps.
            option.option_guid = dataGet[i].yin_guid
            // question_guid is reused to hold luoma and content holds ping_kana, so each option
            // carries one pair of values from the same yin entry.
            option.question_guid = dataGet[i].luoma
            option.content = dataGet[i].ping_kana
            option.sound_source = "-1"

            options.add(option)
        }


        // Three options in dataGet order. Nothing is shuffled here, so any mixing of the pairs has
        // to happen in the caller.
        quesiontData.option_data = options

        return quesiontData
    }




    //  生成XXL的MyQuestionBean，取前三个音的罗马音和片假名
    fun getDataForXXLLevel3(dataGet: List<QuestionBean.RvBean.YinDataBean>):MyQuestionBean{
        // Same fixed XXL frame as getDataForXXLLevel1. The only changes are the title and that
        // options carry pian_kana in content.
        val quesiontData = MyQuestionBean()

        quesiontData.question_guid = "-1"
        quesiontData.yin_guid = "-1"
        quesiontData.row_id = "-1"
        quesiontData.question_category_id = "-1"
        quesiontData.question_category = "XXL"
        quesiontData.kana_type = "-1"
        quesiontData.title = "匹配罗马音和对应的片假名"
        quesiontData.title_img_url = "-1"
        quesiontData.right_o_guid = null
        quesiontData.difficult_level = "1"
        quesiontData.is_sound = "-1"
        quesiontData.audio_resources_url = "-1"

        val options = arrayListOf<MyQuestionBean.OptionDataBean>()

        // Also fixed to the first three entries, with the same at-least-three requirement and the
        // same uncaught failure on shorter lists.
        for (i in 0 until 3){
            val option = MyQuestionBean.OptionDataBean()
            option.id = "-1"
            option.option_guid = dataGet[i].yin_guid
            option.question_guid = dataGet[i].luoma
            // pian_kana replaces ping_kana in content, while luoma stays in question_guid.
            option.content = dataGet[i].pian_kana
            option.sound_source = "-1"

            options.add(option)
        }


        quesiontData.option_data = options

        return quesiontData
    }




    //  生成XXL的MyQuestionBean，匹配罗马音和平假名
    fun getDataForXXLLevel3ToFive(dataGet: List<QuestionBean.RvBean.YinDataBean>):MyQuestionBean{
        // Unlike the three-entry builders, this one turns every entry of dataGet into an option.
        // The option count equals dataGet.size, and an empty list gives an XXL question with no
        // options instead of an exception.
        val quesiontData = MyQuestionBean()

        quesiontData.question_guid = "-1"
        quesiontData.yin_guid = "-1"
        quesiontData.row_id = "-1"
        quesiontData.question_category_id = "-1"
        quesiontData.question_category = "XXL"
        quesiontData.kana_type = "-1"
        quesiontData.title = "将罗马音和平假名进行匹配"
        quesiontData.title_img_url = "-1"
        quesiontData.right_o_guid = null
        quesiontData.difficult_level = "1"
        quesiontData.is_sound = "-1"
        quesiontData.audio_resources_url = "-1"

        val options = arrayListOf<MyQuestionBean.OptionDataBean>()

        // indices covers 0 until dataGet.size, so five entries give options 0 to 4, each built
        // from the entry at the same position.
        for (i in dataGet.indices){
            val option = MyQuestionBean.OptionDataBean()
            option.id = "-1"
            option.option_guid = dataGet[i].yin_guid
            // luoma goes into question_guid and ping_kana into content, the same pairing as
            // getDataForXXLLevel1.
            option.question_guid = dataGet[i].luoma
            option.content = dataGet[i].ping_kana
            option.sound_source = "-1"

            options.add(option)
        }


        quesiontData.option_data = options

        return quesiontData
    }



    //  生成XXL的MyQuestionBean，匹配罗马音和片假名
    fun getDataForXXLLevel4ToFive(dataGet: List<QuestionBean.RvBean.YinDataBean>):MyQuestionBean{
        // The pian_kana counterpart of getDataForXXLLevel3ToFive: it uses all entries, puts luoma
        // in question_guid and pian_kana in content, and has its own title.
        val quesiontData = MyQuestionBean()

        quesiontData.question_guid = "-1"
        quesiontData.yin_guid = "-1"
        quesiontData.row_id = "-1"
        quesiontData.question_category_id = "-1"
        quesiontData.question_category = "XXL"
        quesiontData.kana_type = "-1"
        quesiontData.title = "将罗马音和片假名进行匹配"
        quesiontData.title_img_url = "-1"
        quesiontData.right_o_guid = null
        quesiontData.difficult_level = "1"
        quesiontData.is_sound = "-1"
        quesiontData.audio_resources_url = "-1"

        val options = arrayListOf<MyQuestionBean.OptionDataBean>()

        // No lower bound on the list size. One entry gives a single-option question, and zero
        // entries give none.
        for (i in dataGet.indices){
            val option = MyQuestionBean.OptionDataBean()
            option.id = "-1"
            option.option_guid = dataGet[i].yin_guid
            option.question_guid = dataGet[i].luoma
            option.content = dataGet[i].pian_kana
            option.sound_source = "-1"

            options.add(option)
        }


        quesiontData.option_data = options

        return quesiontData
    }



    //  生成XXL的MyQuestionBean，取前三个音的平假名和片假名
    fun getDataForXXLLevel5ToFive(dataGet: List<QuestionBean.RvBean.YinDataBean>):MyQuestionBean{
        // Pairs the two kana fields instead of luoma: ping_kana goes into question_guid and
        // pian_kana into content.
        val quesiontData = MyQuestionBean()

        quesiontData.question_guid = "-1"
        quesiontData.yin_guid = "-1"
        quesiontData.row_id = "-1"
        quesiontData.question_category_id = "-1"
        quesiontData.question_category = "XXL"
        quesiontData.kana_type = "-1"
        quesiontData.title = "匹配片假名和对应的平假名"
        quesiontData.title_img_url = "-1"
        quesiontData.right_o_guid = null
        quesiontData.difficult_level = "1"
        quesiontData.is_sound = "-1"
        quesiontData.audio_resources_url = "-1"

        val options = arrayListOf<MyQuestionBean.OptionDataBean>()

        // Takes only the first three entries, like getDataForXXLLevel1. With five entries the last
        // two are dropped, and with fewer than three dataGet[i] throws.
        for (i in 0 until 3){
            val option = MyQuestionBean.OptionDataBean()
            option.id = "-1"
            option.option_guid = dataGet[i].yin_guid
            option.question_guid = dataGet[i].ping_kana
            option.content = dataGet[i].pian_kana
            option.sound_source = "-1"

            options.add(option)
        }


        quesiontData.option_data = options

        return quesiontData
    }



    //  生成XXL的MyQuestionBean，匹配平假名和片假名
    fun getDataForXXLLevel6ToFive(dataGet: List<QuestionBean.RvBean.YinDataBean>):MyQuestionBean{
        // Same title and pairing as getDataForXXLLevel5ToFive but over all entries, so the two
        // differ only in option count: for five entries this one yields five options, that one
        // three.
        val quesiontData = MyQuestionBean()

        quesiontData.question_guid = "-1"
        quesiontData.yin_guid = "-1"
        quesiontData.row_id = "-1"
        quesiontData.question_category_id = "-1"
        quesiontData.question_category = "XXL"
        quesiontData.kana_type = "-1"
        quesiontData.title = "匹配片假名和对应的平假名"
        quesiontData.title_img_url = "-1"
        quesiontData.right_o_guid = null
        quesiontData.difficult_level = "1"
        quesiontData.is_sound = "-1"
        quesiontData.audio_resources_url = "-1"

        val options = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in dataGet.indices){
            val option = MyQuestionBean.OptionDataBean()
            option.id = "-1"
            option.option_guid = dataGet[i].yin_guid
            // ping_kana sits in question_guid and pian_kana in content, keyed by the entry's
            // yin_guid in option_guid.
            option.question_guid = dataGet[i].ping_kana
            option.content = dataGet[i].pian_kana
            option.sound_source = "-1"

            options.add(option)
        }


        quesiontData.option_data = options

        return quesiontData
    }


    //  生成XXL的MyQuestionBean，匹配罗马音和平假名
    fun getDataForXXLLevel7ToFive(dataGet: List<QuestionBean.RvBean.YinDataBean>):MyQuestionBean{
        // Produces the same result as getDataForXXLLevel3ToFive for any input, with the same title
        // and the same luoma to ping_kana pairing over all entries. A change made to one of them
        // is not picked up by the other.
        val quesiontData = MyQuestionBean()

        quesiontData.question_guid = "-1"
        quesiontData.yin_guid = "-1"
        quesiontData.row_id = "-1"
        quesiontData.question_category_id = "-1"
        quesiontData.question_category = "XXL"
        quesiontData.kana_type = "-1"
        quesiontData.title = "将罗马音和平假名进行匹配"
        quesiontData.title_img_url = "-1"
        quesiontData.right_o_guid = null
        quesiontData.difficult_level = "1"
        quesiontData.is_sound = "-1"
        quesiontData.audio_resources_url = "-1"

        val options = arrayListOf<MyQuestionBean.OptionDataBean>()

        // Every entry becomes an option, so this builder has no minimum size and never reads past
        // the end of dataGet.
        for (i in dataGet.indices){
            val option = MyQuestionBean.OptionDataBean()
            option.id = "-1"
            option.option_guid = dataGet[i].yin_guid
            option.question_guid = dataGet[i].luoma
            option.content = dataGet[i].ping_kana
            option.sound_source = "-1"

            options.add(option)
        }


        quesiontData.option_data = options

        return quesiontData
    }



    //  生成XXL的MyQuestionBean，匹配罗马音和片假名
    fun getDataForXXLLevel8ToFive(dataGet: List<QuestionBean.RvBean.YinDataBean>):MyQuestionBean{
        // Same pairing as getDataForXXLLevel4ToFive, luoma with pian_kana over all entries. Only
        // the title differs, and it is the same string used by getDataForXXLLevel3.
        val quesiontData = MyQuestionBean()

        quesiontData.question_guid = "-1"
        quesiontData.yin_guid = "-1"
        quesiontData.row_id = "-1"
        quesiontData.question_category_id = "-1"
        quesiontData.question_category = "XXL"
        quesiontData.kana_type = "-1"
        quesiontData.title = "匹配罗马音和对应的片假名"
        quesiontData.title_img_url = "-1"
        quesiontData.right_o_guid = null
        quesiontData.difficult_level = "1"
        quesiontData.is_sound = "-1"
        quesiontData.audio_resources_url = "-1"

        val options = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in dataGet.indices){
            val option = MyQuestionBean.OptionDataBean()
            option.id = "-1"
            option.option_guid = dataGet[i].yin_guid
            option.question_guid = dataGet[i].luoma
            option.content = dataGet[i].pian_kana
            option.sound_source = "-1"

            options.add(option)
        }


        // The options keep dataGet order, and right_o_guid stays null as in every XXL builder
        // here.
        quesiontData.option_data = options

        return quesiontData
    }

    //  生成LLK的MyQuestionBean
    fun getDataForLLKLevel1(dataGet: QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.LLKWrapperBean.LLKBean.LlkGroup1Bean):MyQuestionBean{
        // Copies an LLK group 1 question with the same field mapping as the NORMAL and CHLX
        // copies, so LLK questions come out in the same MyQuestionBean shape.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        // The per-option copy is unchanged for LLK: five fields per option, source order, and an
        // empty source giving an empty list.
        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }


    //  生成LLK的MyQuestionBean
    fun getDataForLLKLevel2(dataGet: QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.LLKWrapperBean.LLKBean.LlkGroup2Bean):MyQuestionBean{
        // LLK group 2 variant of the same copy.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }

    //  生成LLK的MyQuestionBean
    fun getDataForLLKLevel3(dataGet: QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.LLKWrapperBean.LLKBean.LlkGroup3Bean):MyQuestionBean{
        // LLK group 3 variant of the same copy.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }

    //  生成LLK的MyQuestionBean
    fun getDataForLLKLevel4(dataGet: QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.LLKWrapperBean.LLKBean.LlkGroup4Bean):MyQuestionBean{
        // LLK group 4 variant of the same copy.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }

    //  将NORMAL类型的平假名题转化为MyQuestionBean
    fun getDataForNormalLevel5(dataGet:QuestionBean.RvBean.YinQuestionBean.QuestionDataBean.NORMALBean.PINGBean.PingGroup5Bean):MyQuestionBean{
        // Copies a PING group 5 question. It sits after the LLK functions but matches the other
        // PING copies line for line.
        val dataNeed = MyQuestionBean()

        dataNeed.question_guid = dataGet.question_guid
        dataNeed.yin_guid = dataGet.yin_guid
        dataNeed.row_id = dataGet.row_id
        dataNeed.question_category_id = dataGet.question_category_id
        dataNeed.question_category = dataGet.question_category
        dataNeed.kana_type = dataGet.kana_type
        dataNeed.title = dataGet.title
        dataNeed.title_img_url = dataGet.title_img_url
        dataNeed.right_o_guid = dataGet.right_o_guid
        dataNeed.difficult_level = dataGet.difficult_level
        dataNeed.is_sound = dataGet.is_sound
        dataNeed.audio_resources_url = dataGet.audio_resources_url
        dataNeed.content = dataGet.content

        val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

        for (i in 0 until dataGet.option_data.size){

            val optionData = MyQuestionBean.OptionDataBean()

            optionData.id = dataGet.option_data[i].id
            optionData.option_guid = dataGet.option_data[i].option_guid
            optionData.question_guid = dataGet.option_data[i].question_guid
            optionData.content = dataGet.option_data[i].content
            optionData.sound_source = dataGet.option_data[i].sound_source

            option_data.add(optionData)
        }

        dataNeed.option_data = option_data

        return dataNeed
    }


    //  按正确选项的guid拼接对应选项的内容，得到正确答案字符串
    fun handleRightAnswer(data: MyQuestionBean): String {

        // Starts empty and only ever grows by appending. A question with no matching option, or
        // one that throws before the first match, yields an empty string.
        var result = ""

        // The try wraps both loops. Any exception, such as one from a null right_o_guid or
        // option_data, stops the scan, the empty catch drops it, and whatever was joined so far is
        // returned.
        try {
            // The outer loop follows right_o_guid order, so the answer text follows the order of
            // the correct guids, not option order. Example: right_o_guid [g2, g1] with options g1
            // "a" and g2 "b" gives "ba".
            for(j in 0 until data.right_o_guid.size){

            // Every option is checked for each correct guid, so the work is the number of correct
            // guids times the number of options. Two options sharing an option_guid both get
            // appended, and a guid listed twice in right_o_guid appends its content twice.
            for (i in 0 until data.option_data.size){

                // Kotlin == compares with equals, so equal guid strings held by different objects
                // still match.
                if (data.right_o_guid[j] == data.option_data[i].option_guid)
                    result += data.option_data[i].content

            }

        }
        }catch (e: Exception){}


        // Logs the joined answer at debug level under a fixed tag before returning it, including
        // when it is empty.
        Log.d("dajdksjad", result)
        return result
    }





    //  将复习题转化为MyQuestionBean
    fun addReviewQuestion(data: List<QuestionBean.RvBean.ReviewQuestionDataBean>): List<MyQuestionBean>{

        // One MyQuestionBean per review item, in input order. An empty input gives an empty list.
        val dataNeed = arrayListOf<MyQuestionBean>()

        for (i in data.indices){

            val question = MyQuestionBean()

            // The same thirteen-field mapping as the single-question copies, applied to each
            // review item in turn.
            question.question_guid = data[i].question_guid
            question.yin_guid = data[i].yin_guid
            question.row_id = data[i].row_id
            question.question_category_id = data[i].question_category_id
            question.question_category = data[i].question_category
            question.kana_type = data[i].kana_type
            question.title = data[i].title
            question.title_img_url = data[i].title_img_url
            question.right_o_guid = data[i].right_o_guid
            question.difficult_level = data[i].difficult_level
            question.is_sound = data[i].is_sound
            question.audio_resources_url = data[i].audio_resources_url
            question.content = data[i].content

            val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

            // The inner index j walks only the options of review item i, so options never move
            // between questions.
            for (j in data[i].option_data.indices){

                val option = MyQuestionBean.OptionDataBean()

                option.id = data[i].option_data[j].id
                option.option_guid = data[i].option_data[j].option_guid
                option.question_guid = data[i].option_data[j].question_guid
                option.content = data[i].option_data[j].content
                option.sound_source = data[i].option_data[j].sound_source

                option_data.add(option)
            }

            // Each question receives its own newly built option list before it is added to the
            // result.
            question.option_data = option_data

            //  添加到dataNeed中
            dataNeed.add(question)
        }

        // Declared as List, but the object returned is the ArrayList built here.
        return dataNeed
    }



    //  将错题数据转化为MyQuestionBean
    fun addErrorQuestion1(data: List<QuestionBean.RvBean.ErrorQuestionDataBean>): List<MyQuestionBean>{

        // Mirrors addReviewQuestion step for step, but for error question items. Keeping the two
        // in step keeps review and error questions in the same shape.
        val dataNeed = arrayListOf<MyQuestionBean>()

        for (i in data.indices){

            // A new bean per error item, so the returned questions share no bean objects with
            // data.
            val question = MyQuestionBean()

            question.question_guid = data[i].question_guid
            question.yin_guid = data[i].yin_guid
            question.row_id = data[i].row_id
            question.question_category_id = data[i].question_category_id
            question.question_category = data[i].question_category
            question.kana_type = data[i].kana_type
            question.title = data[i].title
            question.title_img_url = data[i].title_img_url
            question.right_o_guid = data[i].right_o_guid
            question.difficult_level = data[i].difficult_level
            question.is_sound = data[i].is_sound
            question.audio_resources_url = data[i].audio_resources_url
            question.content = data[i].content

            val option_data = arrayListOf<MyQuestionBean.OptionDataBean>()

            // Options are rebuilt per item exactly as in addReviewQuestion, five fields each, in
            // source order.
            for (j in data[i].option_data.indices){

                val option = MyQuestionBean.OptionDataBean()

                option.id = data[i].option_data[j].id
                option.option_guid = data[i].option_data[j].option_guid
                option.question_guid = data[i].option_data[j].question_guid
                option.content = data[i].option_data[j].content
                option.sound_source = data[i].option_data[j].sound_source

                option_data.add(option)
            }

            question.option_data = option_data

            //  添加到dataNeed中
            dataNeed.add(question)
        }

        // The result has exactly data.size questions, at the same positions as their source items.
        return dataNeed
    }



    //  转化为yindata，便于使用
    fun addYinData(dataGet: List<QuestionBean.RvBean.YinDataBean>):List<YinDataBean>{
        // Returns the bean package's YinDataBean, a different class from the nested
        // QuestionBean.RvBean.YinDataBean it reads. There is one output item per input item, in
        // the same order.
        val yinList = ArrayList<YinDataBean>()

        for(i in dataGet.indices){
            // apply sets the five copied fields on the new object and hands that object to add, so
            // each list element is a separate instance.
            yinList.add(YinDataBean().apply {
                yin_guid = dataGet[i].yin_guid
                pian_kana = dataGet[i].pian_kana
                ping_kana = dataGet[i].ping_kana
                luoma = dataGet[i].luoma
                // kana_sound_source is copied along with the kana and luoma fields, and no field
                // is changed on the way.
                kana_sound_source = dataGet[i].kana_sound_source
            })
        }

        // An empty dataGet gives an empty list.
        return yinList
    }


}
